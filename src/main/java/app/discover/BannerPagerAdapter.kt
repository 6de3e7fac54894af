/*
 * Supplies banner pages to a ViewPager. Each page inflates a layout, loads the banner image
 * through Glide with a placeholder, and gets a LinkClickListener for its item. A page's own root
 * view is the key object: it is added in instantiateItem and removed in destroyItem. All pages
 * share one width fraction.
 */
package app.discover

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.bumptech.glide.Glide

class BannerPagerAdapter(
    @JvmField
    var activity: MainActivity,
    private val list: ArrayList<DiscoverBannerModel>,
    private val pageWidth: Float,
) : PagerAdapter() {

    var inflater: LayoutInflater? = null

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getPageWidth(position: Int): Float {
        return pageWidth
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The inflater is fetched again for every page and kept in the public field.
        inflater = activity.applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater!!.inflate(R.layout.item_viewpager, container, false)
        val item = list[position]
        val imageView = view.findViewById<ImageView>(R.id.imageView)

        Glide.with(view)
            .load(item.imageUrl)
            .placeholder(R.drawable.img_placeholder)
            .into(imageView)

        view.setOnClickListener(LinkClickListener(item, this, container))
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // A page matches only its own root view, because instantiateItem returns the view itself.
        return view == obj
    }

    override fun getItemPosition(`object`: Any): Int {
        // With POSITION_UNCHANGED, notifyDataSetChanged keeps the existing pages instead of
        // recreating them.
        return POSITION_UNCHANGED
    }
}
