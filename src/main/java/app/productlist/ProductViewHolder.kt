/*
 * Holds the views of one product list cell, each found by id once when the holder is built, so
 * binding code can set them directly. The holder stores the click listener but attaches none
 * itself. Per-view listeners such as ProductImageClickListener call it with the position, the
 * model and a view. create inflates item_product and wraps the result.
 */
package app.productlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.app.sefamerve.R
import com.app.sefamerve.fragment.productlist.ProductListModel

/**
 * A product cell (item_product): image pager, name, prices, the discount row, the badge views and
 * the sold-out label.
 */
class ProductViewHolder(
    view: View,
    @JvmField val clickListener: (Int, ProductListModel, View) -> Unit
) : RecyclerView.ViewHolder(view) {

    val imagesPager: ViewPager2 = view.findViewById(R.id.mainImagesSliderViewPager2)
    val leftTopImageView: ImageView = view.findViewById(R.id.leftTopImageView)
    val rightTopImageView: ImageView = view.findViewById(R.id.rightTopImageView)
    /**
     * Some field names differ from their ids: rightMiddleTextView reads middleCenterTextView, and
     * the two badge fields read the discount title and price ids.
     */
    val rightMiddleTextView: TextView = view.findViewById(R.id.middleCenterTextView)
    val soldOutTextView: TextView = view.findViewById(R.id.productSoldOutTextView)
    val discountLinearLayout: LinearLayout = view.findViewById(R.id.discountLinearLayout)
    val badgeTitleTextView: TextView = view.findViewById(R.id.discountTitleTextView)
    val badgePriceTextView: TextView = view.findViewById(R.id.discountPriceTextView)
    val nameTextView: TextView = view.findViewById(R.id.titleTextView)
    val priceMarketTextView: TextView = view.findViewById(R.id.priceMarketTextView)
    val priceTextView: TextView = view.findViewById(R.id.priceTextView)

    companion object {
        fun create(parent: ViewGroup, clickListener: (Int, ProductListModel, View) -> Unit): ProductViewHolder {
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // while leaving RecyclerView to add the view itself.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_product, parent, false)
            return ProductViewHolder(view, clickListener)
        }
    }
}
