/*
 * Reacts to product-detail API responses by switching on their status, showing the progress bar
 * while loading and logging the error on failure. On success it first stores the product on
 * activity.product, because several later sections read it back from there rather than from the
 * local value. It then empties and refills the activity's shared lists (slider images, size
 * options, similar and related products, comments, attributes, model sizes) and notifies or
 * attaches the matching adapters, so each success emission replaces the previous content. Finally
 * it posts deferred work (showing the first tab, scrolling to the top) and calls
 * activity.trackProductView().
 */
package app.productdetail

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AppSettings
import app.analytics.AppUtils
import app.analytics.setStrikeThrough
import app.util.Logger
import app.net.ApiResponse
import app.ui.binding.BindingAdapter
import app.ui.binding.ClickableBindingItem
import com.afollestad.materialdialogs.MaterialDialog
import com.app.sefamerve.R
import com.app.sefamerve.activity.productdetail.ProductDetailActivity
import com.app.sefamerve.api.response.AttributeResponse
import com.app.sefamerve.api.response.ModelSizesAttributeResponse
import com.app.sefamerve.api.response.ProductResponse
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.tabs.TabLayout
import com.useinsider.insider.Insider
import java.util.Locale

class ProductDetailObserver(private val activity: ProductDetailActivity) : Observer<Any> {
    override fun onChanged(response: Any) {
        // The cast throws ClassCastException for any emission that is not an ApiResponse; the
        // Observer<Any> type only lets this class observe a LiveData of any element type.
        response as ApiResponse<*>

        // status: 1 = loading, 2 = success, 3 = error
        when (response.status) {
            1 -> activity.findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            2 -> {
                activity.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                // The nullable cast turns a null responseObject into null, which takes the dialog
                // branch; an object of another type would throw here.
                val productResponse = response.responseObject as ProductResponse?

                if (productResponse == null || !productResponse.isSuccess) {
                    // The dialog cannot be cancelled, so its positive button is the only way out,
                    // and that button both dismisses it and finishes the activity.
                    val alertDialog = MaterialDialog(activity)
                        .title(text = "Product Detail")
                        .message(text = "Item Response is null")
                        .cancelable(false)
                        .positiveButton(R.string.okay)
                        .positiveButton(click = { dialog ->
                            dialog.dismiss()
                            activity.finish()
                        })
                    alertDialog.show()
                } else {
                    // Assumes a successful response always carries a product; a null product
                    // throws NullPointerException at this point.
                    val product = productResponse.product!!
                    // Must happen before the sections below that read activity.product, or they
                    // would see the previous product or null.
                    activity.product = product

                    // Clearing before refilling makes a repeated emission replace the images; the
                    // adapter is notified even when nothing is added, so stale images disappear.
                    activity.sliderImages.clear()

                    val images = product.images
                    if (images != null && images.isNotEmpty()) {
                        activity.sliderImages.addAll(images)
                    }

                    activity.sliderImageAdapter.notifyDataSetChanged()

                    // Only an explicit false counts as out of stock; null is treated as in stock.
                    // Both buttons get the sold-out label and the fixed grey styling, but nothing
                    // here disables their clicks.
                    if (product.instock == false) {
                        activity.findViewById<TextView?>(R.id.productSoldOutTextView)?.visibility = View.VISIBLE
                        activity.findViewById<Button?>(R.id.buyNowButton)?.text = activity.translations!!.common_product_soldout_text
                        activity.findViewById<TextView?>(R.id.addToCartButton)?.text = activity.translations!!.common_product_soldout_text
                        activity.findViewById<Button?>(R.id.buyNowButton)?.setTextColor(Color.BLACK)
                        activity.findViewById<TextView?>(R.id.addToCartButton)?.setTextColor(Color.BLACK)
                        activity.findViewById<Button?>(R.id.buyNowButton)?.setBackgroundColor(Color.parseColor("#b5b5b5"))
                        activity.findViewById<TextView?>(R.id.addToCartButton)?.setBackgroundColor(Color.parseColor("#b5b5b5"))
                    }

                    val cartDiscount = product.cart_discount
                    // A discount whose title is empty is ignored entirely; otherwise its block is
                    // shown and the regular price is struck through beside the discount price.
                    if (cartDiscount != null && cartDiscount.title.length > 0) {
                        val title = cartDiscount.title
                        val discountPrice = cartDiscount.discount_price

                        activity.findViewById<TextView?>(R.id.discountTitleTextView)?.text = title
                        activity.findViewById<TextView?>(R.id.discountPriceTextView)?.text = discountPrice
                        activity.findViewById<LinearLayout?>(R.id.discountLinearLayout)?.visibility = View.VISIBLE

                        activity.findViewById<TextView>(R.id.priceTextView).setStrikeThrough()
                    }

                    // Only the exact string "0.00 TL" is treated as no market price, so "0 TL" or
                    // another currency still gets struck through.
                    if (product.price_market != "0.00 TL") {
                        activity.findViewById<TextView>(R.id.priceMarketTextView).setStrikeThrough()
                    }

                    // When no option values exist, the size controls are hidden and the colour
                    // button is centred via a horizontal bias of 0.5; colorButton must exist,
                    // because the !! throws otherwise.
                    activity.bodySizeOptions.clear()
                    val optionValues = product.options?.option_values
                    if (optionValues != null && !optionValues.isEmpty()) {
                        activity.bodySizeOptions.addAll(optionValues)
                    } else {
                        activity.findViewById<Group?>(R.id.sizeGroup)?.visibility = View.GONE
                        activity.findViewById<TextView?>(R.id.sizeButton)?.visibility = View.GONE
                        val params = activity.findViewById<TextView?>(R.id.colorButton)!!.getLayoutParams()
                        (params as ConstraintLayout.LayoutParams).horizontalBias = 0.5f
                        activity.findViewById<TextView?>(R.id.colorButton)!!.requestLayout()
                    }

                    activity.bodySizeAdapter.notifyDataSetChanged()

                    activity.similarProducts.clear()
                    val similarProducts = product.similar_products
                    if (similarProducts != null && !similarProducts.isEmpty()) {
                        activity.similarProducts.addAll(similarProducts)
                    }

                    activity.colorOptionsAdapter.notifyDataSetChanged()

                    activity.relatedProducts.clear()
                    val relatedProducts = product.related_products
                    if (relatedProducts != null && !relatedProducts.isEmpty()) {
                        // The header is only ever made visible here, never hidden, so it stays
                        // visible after a later emission that has no related products.
                        activity.findViewById<TextView?>(R.id.relatedProductsTextView)?.visibility = View.VISIBLE

                        activity.relatedProducts.addAll(relatedProducts)
                    }

                    activity.relatedProductsAdapter.notifyDataSetChanged()

                    val product_id = product.product_id.toString()
                    val product_name = product.name ?: ""
                    val category_id = product.default_category_id.toString()
                    var product_image: String? = ""
                    if (images != null && !images.isEmpty()) {
                        product_image = images.first().full
                    }
                    val price = product.price_float?.toDouble()

                    // Lowercasing with Locale.ENGLISH keeps the result independent of the device
                    // locale; under a Turkish default locale, for example, "IN" would otherwise
                    // lower to a dotless-i form.
                    val countryCode = AppSettings.getSelectedCountryCode().lowercase(Locale.ENGLISH)
                    val currencyCode = AppSettings.getSelectedCurrency()

                    // Asks for 3 recommendations for the selected country and currency; the
                    // results are handled by RecommendedProductsLoader, which is given the
                    // activity.
                    Insider.Instance.getSmartRecommendation(3, countryCode, currencyCode, RecommendedProductsLoader(activity))

                    val productReview = product.product_review
                    // The whole review block stays hidden unless comments_count is above zero; its
                    // thumbnail comes from the first product image only when images exist.
                    if (productReview != null && productReview.comments_count > 0) {
                        activity.findViewById<Group?>(R.id.commentsGroup)?.visibility = View.VISIBLE

                        activity.findViewById<TextView?>(R.id.commentsTextView)?.text = productReview.label

                        if (images != null && !images.isEmpty()) {
                            Glide.with(activity)
                                .load(images.get(0).thumb)
                                .into(activity.findViewById<ImageView>(R.id.commentProductImageView))
                        }
                        activity.findViewById<TextView?>(R.id.commentTitleTextView)?.text = productReview.avarage_score_label
                        activity.findViewById<TextView?>(R.id.commentAverageTextView)?.text = productReview.avarage_score.toString()
                        // The glyph string is repeated selected_stars times, so 4 yields four
                        // glyphs and 0 yields empty text; a negative count makes repeat throw
                        // IllegalArgumentException.
                        activity.findViewById<TextView?>(R.id.commentStarTextView)?.text = "\uf005".repeat(productReview.selected_stars)
                        activity.findViewById<TextView?>(R.id.commentsLabelTextView)?.text = productReview.comments_label

                        // The comment list is refilled only inside this branch, so a product
                        // without comments leaves the comments from an earlier emission in place.
                        activity.comments.clear()
                        val comments = productReview.comments
                        if (comments != null && !comments.isEmpty()) {
                            activity.comments.addAll(comments)
                        }
                        activity.commentsAdapter.notifyDataSetChanged()
                    }

                    activity.findViewById<TextView?>(R.id.titleTextView)?.text = product.name
                    activity.findViewById<TextView?>(R.id.priceMarketTextView)?.text = product.price_market
                    activity.findViewById<TextView?>(R.id.priceTextView)?.text = product.price
                    // A missing favorites block counts as not favourite, and the same value is
                    // both stored on the activity and used for the icon.
                    activity.isFavorite = product.favorites?.is_my_favorite ?: false

                    activity.updateFavoriteIcon(product.favorites?.is_my_favorite ?: false)

                    // Every success emission adds these two tabs and another selection listener to
                    // the same TabLayout.
                    val tabInfo = activity.findViewById<TabLayout?>(R.id.tabLayoutNew)!!
                        .newTab()
                        .setText(activity.translations!!.product_detail_info_tab)
                    activity.findViewById<TabLayout?>(R.id.tabLayoutNew)!!.addTab(tabInfo)

                    val tabReturnCondition = activity.findViewById<TabLayout?>(R.id.tabLayoutNew)!!
                        .newTab()
                        .setText(activity.translations!!.product_detail_return_condition_tab)
                    activity.findViewById<TabLayout?>(R.id.tabLayoutNew)!!.addTab(tabReturnCondition)

                    activity.findViewById<TabLayout?>(R.id.tabLayoutNew)!!.addOnTabSelectedListener(ProductTabSelectedListener(activity))

                    activity.findViewById<LinearLayout?>(R.id.tab1)!!.visibility = View.VISIBLE
                    activity.findViewById<LinearLayout?>(R.id.tab2)!!.visibility = View.VISIBLE

                    // Runs ShowFirstTabRunnable with the activity 500 ms later on the main looper,
                    // after both tab containers have been made visible.
                    Handler(Looper.getMainLooper()).postDelayed(ShowFirstTabRunnable(activity), 500)

                    activity.findViewById<TextView?>(R.id.deliveryDatesTitleTextView)?.text = activity
                        .translations!!
                        .product_detail_estimated_date_text

                    // The range is joined as start and end around " - ", so "3" and "5" give "3 -
                    // 5"; without attributes the text is left unchanged.
                    val deliveryDatesAttributes = activity.product?.delivery_dates?.delivery_dates_attributes
                    if (deliveryDatesAttributes != null) {
                        activity.findViewById<TextView?>(R.id.deliveryDatesValueTextView)?.text =
                            deliveryDatesAttributes.date_start + " - " + deliveryDatesAttributes.date_end
                    }

                    activity.findViewById<TextView?>(R.id.productDetailsTitleTextView)?.text = activity
                        .translations!!
                        .product_detail_detail_text

                    activity.findViewById<TextView?>(R.id.modelMeasurementsTextView)?.text = activity
                        .translations!!
                        .product_detail_description_text

                    activity.findViewById<TextView?>(R.id.explanationTitleTextView)?.text = activity
                        .translations!!
                        .common_description_text

                    val returnProduct = activity.product
                    if (returnProduct != null) {
                        // A missing return_rules block sets both texts to null, which leaves the
                        // views empty.
                        activity.findViewById<TextView?>(R.id.returnPolicyTitleTextView)?.text = returnProduct.return_rules?.title
                        activity.findViewById<TextView?>(R.id.returnPolicyValueTextView)?.text = returnProduct.return_rules?.description
                    }

                    activity.attributes.clear()
                    val productAttributes = activity.product?.attributes
                    if (productAttributes != null && !productAttributes.isEmpty()) {
                        activity.attributes.addAll(productAttributes)
                    }

                    // A new adapter is built and attached on every emission; AttributeBinder is
                    // the bind callback for each AttributeResponse row inlaid with
                    // item_product_detail.
                    val adapter = BindingAdapter(activity.attributes, 2)
                    val binder = ClickableBindingItem<ViewDataBinding>(R.layout.item_product_detail)
                    binder.onBindCallback = AttributeBinder
                    adapter.register(AttributeResponse::class.java, binder)
                    adapter.attachTo(activity.findViewById<RecyclerView>(R.id.productDetailsRecyclerView))

                    activity.modelSizes.clear()
                    val modelSizesAttributes = activity.product?.model_sizes?.model_sizes_attributes
                    if (modelSizesAttributes != null && !modelSizesAttributes.isEmpty()) {
                        activity.modelSizes.addAll(modelSizesAttributes)
                    }

                    // Same pattern as the attribute list, but with ModelSizesAttributeResponse
                    // rows, SizesAttributeBinder and the measurements layout.
                    val adapterModelSizes = BindingAdapter(activity.modelSizes, 2)
                    val binderModelSizes = ClickableBindingItem<ViewDataBinding>(R.layout.item_model_measurements)
                    binderModelSizes.onBindCallback = SizesAttributeBinder
                    adapterModelSizes.register(ModelSizesAttributeResponse::class.java, binderModelSizes)
                    adapterModelSizes.attachTo(activity.findViewById<RecyclerView>(R.id.modelMeasurementsRecyclerView))

                    // The measurements list is set to lay its items out in a single non-wrapping
                    // row; this manager is set after attachTo, so it is the one in effect.
                    val layoutManager = FlexboxLayoutManager(activity)
                    layoutManager.flexDirection = FlexDirection.ROW
                    layoutManager.flexWrap = FlexWrap.NOWRAP

                    activity.findViewById<RecyclerView?>(R.id.modelMeasurementsRecyclerView)!!.setLayoutManager(layoutManager)

                    // Collects every non-empty attribute value description followed by a space,
                    // then adds a blank line and the product description; values "Cotton" and
                    // "Blue" with description "Soft" give "Cotton Blue \n\nSoft".
                    var description: String? = ""
                    val descriptionAttributes = activity.product?.attributes
                    if (descriptionAttributes != null) {
                        for (attribute in descriptionAttributes) {
                            val attributeValues = attribute.attribute_values.filter { it.description.length > 0 }
                            for (value in attributeValues) {
                                description = description!!.plus(value.description + " ")
                            }
                        }
                    }

                    val desc = description + "\n\n" + activity.product?.description

                    activity.findViewById<TextView?>(R.id.explanationValueTextView)?.text = desc
                    // Posted rather than called directly, so the scroll runs on the UI thread
                    // after this handler returns and the texts set above have been applied.
                    activity.findViewById<ScrollView?>(R.id.scrollView)?.post(ScrollToTopRunnable(activity))

                    // Runs last, once activity.product and all views hold the new product.
                    activity.trackProductView()
                }
            }

            3 -> {
                // On error only the spinner is hidden; the existing content stays, and the code,
                // message and response go to the two logging helpers.
                activity.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                Logger.logError(response.errorCode, response.errorMessage)
                AppUtils.logLiveData(response, activity)
            }
        }
    }
}
