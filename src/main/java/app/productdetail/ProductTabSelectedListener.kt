/*
 * Switches the ProductDetailActivity between two content panels as tabs are selected: position 0
 * shows tab1 and hides tab2, and position 1 does the reverse. Views are looked up by id on every
 * selection rather than cached.
 */
package app.productdetail

import android.view.View
import android.widget.LinearLayout
import com.app.sefamerve.R
import com.app.sefamerve.activity.productdetail.ProductDetailActivity
import com.google.android.material.tabs.TabLayout

class ProductTabSelectedListener(private val activity: ProductDetailActivity) :
    TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null && tab.position == 0) {
            activity.findViewById<LinearLayout>(R.id.tab1).visibility = View.VISIBLE
            activity.findViewById<LinearLayout>(R.id.tab2).visibility = View.GONE
            activity.findViewById<LinearLayout>(R.id.tab1).requestLayout()

        } else if (tab != null && tab.position == 1) {
            activity.findViewById<LinearLayout>(R.id.tab1).visibility = View.GONE
            activity.findViewById<LinearLayout>(R.id.tab2).visibility = View.VISIBLE
            activity.findViewById<LinearLayout>(R.id.tab2).requestLayout()

        }
        // The frame container is laid out again on every call, even for a null tab or a position
        // other than 0 or 1, neither of which changes any visibility.
        activity.findViewById<LinearLayout>(R.id.frame).requestLayout()
    }
}
