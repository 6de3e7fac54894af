/*
 * Binds a paged list that mixes title, product, banner and paging-end rows, and picks each row's
 * holder from the item's own view type. Product rows rebuild a horizontal image pager and size it
 * from the image ratio. Because holders are reused, product rows first reset the corner badges,
 * the discount row and the price strike-throughs, then turn back on only the ones present. Banner
 * rows take their height from the screen width and the banner ratio. The diff callback reports
 * every matched item as changed, and the payload bind ignores payloads, so each update re-runs the
 * full bind.
 */
package app.productlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.analytics.clearStrikeThrough
import app.analytics.getApp
import app.analytics.getScreenWidth
import app.analytics.setStrikeThrough
import app.databinding.ImageItemBindingBase
import app.discover.DiscoverBannerModel
import app.tracking.EventTracker
import app.ui.binding.BindingAdapter
import app.ui.binding.ClickableBindingItem
import com.app.sefamerve.App
import com.app.sefamerve.R
import com.app.sefamerve.fragment.productlist.ProductListModel
import com.bumptech.glide.Glide

/**
 * The click callback goes to the product, banner and paging-end holders when they are created;
 * binding also sets listeners built from the holder and the item.
 */
class ProductListAdapter(private val clickListener: (Int, ProductListModel, View) -> Unit) : PagingDataAdapter<ProductListModel, RecyclerView.ViewHolder>(
    DIFF_CALLBACK
) {
    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ProductListModel>() {
            // Items match only when they are equal as a whole, so an item with any changed field
            // counts as removed and inserted rather than updated in place.
            override fun areItemsTheSame(oldItem: ProductListModel, newItem: ProductListModel): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: ProductListModel, newItem: ProductListModel): Boolean {
                return false // every item is treated as changed
            }

            // The payload is the new item, but the payload overload below discards it and does a
            // full bind.
            override fun getChangePayload(oldItem: ProductListModel, newItem: ProductListModel): Any? {
                return newItem
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Each item carries its own view type, so one list can mix holder kinds;
        // onCreateViewHolder maps this value back to a holder.
        return getItem(position)!!.viewType
    }

    // view types: 0 title, 1 product, 2 banner, 3 paging end
    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {

        val item = getItem(position)!!
        when(item.viewType){

            0 -> {
                // The cast relies on onCreateViewHolder having built this holder for the same view
                // type.
                val titleHolder = holder as TitleViewHolder
                titleHolder.titleTextView.text = item.pageTitle
            }
            1 -> {
                val productHolder = holder as ProductViewHolder
                val model = item.productResponseModel
                // A product row with no response model binds nothing and keeps whatever the
                // recycled holder showed last.
                if(model!=null){

                    productHolder.itemView.setOnClickListener(ProductListClickListener(productHolder,item))

                    productHolder.nameTextView.text = model.product.name
                    productHolder.priceMarketTextView.text = model.product.price_market
                    productHolder.priceTextView.text = model.product.price

                    // A missing ratio is reported with the product id; the layout below falls back
                    // to 0.65.
                    if(model.product?.images?.ratio==null){
                        EventTracker.instance().track(
                            "PRODUCT_IMAGE_RESPONSE_NULL",
                            model.product.product_id
                        )
                    }

                    val layoutParams = productHolder.imagesPager.layoutParams as ConstraintLayout.LayoutParams
                    // ConstraintLayout reads this as width:height, so a ratio of 0.65 gives
                    // "0.65:1", a pager about 1.54 times as tall as it is wide.
                    layoutParams.dimensionRatio = "${model.product?.images?.ratio?:0.65}:1"
                    productHolder.imagesPager.layoutParams = layoutParams

                    val pagerDataList = arrayListOf<DiscoverBannerModel>()
                    // Each image becomes one pager page, and every page uses the product's ratio;
                    // a product with no images gets an empty pager.
                    model.product.images?.items?.forEach {
                        pagerDataList.add(DiscoverBannerModel(it.image, model.product.images.ratio ?: 0.65, null, null))
                    }
                    val adapter = BindingAdapter(pagerDataList, 2)
                    val binder = ClickableBindingItem<ImageItemBindingBase>(
                        R.layout.item_discover_banner_slider_item
                    )
                    // Each page loads the image URL of its bound model into its own image view.
                    binder.onBindCallback = { Glide.with(it.itemView).load(it.binding.viewModel?.imageUrl).into(it.binding.imageView) }
                    binder.onClickCallback = ProductImageClickListener(productHolder,item)
                    adapter.register(DiscoverBannerModel::class.java, binder)
                    productHolder.imagesPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
                    // A new page list and adapter are built on every bind instead of reusing the
                    // ones from the recycled holder.
                    productHolder.imagesPager.adapter = adapter

                    // Holders are recycled, so the badges, the discount row and strike-throughs are reset
                    // here and turned back on only by their badges.
                    productHolder.leftTopImageView.visibility = View.GONE
                    productHolder.rightTopImageView.visibility = View.GONE
                    productHolder.rightMiddleTextView.visibility = View.GONE
                    productHolder.discountLinearLayout.visibility = View.GONE
                    productHolder.priceMarketTextView.clearStrikeThrough()
                    productHolder.priceTextView.clearStrikeThrough()

                    // Badges are applied in list order by position code; a later badge with the
                    // same code overwrites an earlier one, and unknown codes are ignored.
                    for(b in model.product.badges){
                        when(b.position){
                            "lt"->{
                                Glide.with(getApp())
                                    .load(b.image)
                                    .into(productHolder.leftTopImageView)

                                productHolder.leftTopImageView?.visibility = View.VISIBLE
                            }
                            "bc"->{
                                productHolder.badgeTitleTextView?.text = b.title
                                productHolder.badgePriceTextView?.text = b.price
                                // A bc badge shows the discount row and strikes through both the
                                // market price and the current price.
                                productHolder.discountLinearLayout.visibility = View.VISIBLE
                                productHolder.priceMarketTextView.setStrikeThrough()
                                productHolder.priceTextView.setStrikeThrough()

                            }
                            "rm"->{
                                // Puts a fixed character and a space in front of the badge title.
                                productHolder.rightMiddleTextView?.text = "\uf063 "+b.title
                                productHolder.rightMiddleTextView?.visibility = View.VISIBLE

                            }
                            "rt"->{
                                Glide.with(getApp())
                                    .load(b.image)
                                    .into(productHolder.rightTopImageView)

                                productHolder.rightTopImageView?.visibility = View.VISIBLE
                            }
                        }
                    }

                    // Both branches set visibility, so a recycled sold-out holder does not carry
                    // its label over to an in-stock product.
                    if(model.product.instock.not()){
                        productHolder.soldOutTextView.text = App.getTranslationsResponse().common_product_soldout_text
                        productHolder.soldOutTextView?.visibility = View.VISIBLE
                    }else{
                        productHolder.soldOutTextView?.visibility = View.GONE
                    }

                }

            }
            2 -> {
                val bannerHolder = holder as BannerViewHolder
                val model = item.productResponseModel
                if(model!=null){

                    bannerHolder.itemView.setOnClickListener(BannerClickListener(bannerHolder,item))
                    // The height is the screen width divided by the ratio, then truncated: a width
                    // of 1080 with a ratio of 2.0 gives 540.
                    val height = (getScreenWidth() / model.banner.ratio).toInt()

                    // This cast holds only when the image view is the item's root view, laid out
                    // directly by the RecyclerView.
                    val params: RecyclerView.LayoutParams = bannerHolder.imageView.layoutParams as RecyclerView.LayoutParams
                    params.height = height
                    bannerHolder.imageView.layoutParams = params

                    Glide.with(bannerHolder.itemView)
                        .load(model.banner.image)
                        .placeholder(R.drawable.img_placeholder)
                        .into(bannerHolder.imageView)
                }
            }
            3 -> {
                // Paging-end rows bind no data.
                val pagingEndHolder = holder as PagingEndViewHolder

            }
        }

    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Payloads are ignored, so every change notification re-runs the full bind above.
        onBindViewHolder(holder,position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        // Any view type not listed falls back to a product holder.
        return when(viewType){
            0-> TitleViewHolder.create(parent)
            1-> ProductViewHolder.create(parent,clickListener)
            2->{
                val inflater = LayoutInflater.from(parent.context)
                // The view is inflated without attaching it, because RecyclerView attaches item
                // views itself.
                val view = inflater.inflate(R.layout.item_discover_banner,parent,false)
                BannerViewHolder(view,clickListener)
            }
            3->{
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.item_paging_end_state,parent,false)
                PagingEndViewHolder(view, clickListener)
            }
            else->ProductViewHolder.create(parent,clickListener)
        }

    }
}
