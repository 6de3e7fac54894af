/*
 * Shows one product's detail page, loaded from the URL passed in the launching intent. onCreate
 * binds the layout to the view model and registers observers on its live data. It then wires the
 * toolbar, translated labels and click listeners, and builds binding adapters over the activity's
 * mutable lists before it requests the product. The observers and listeners are all given the
 * activity itself, so they reach its public lists, adapters, product field and helper methods.
 * Adding to cart runs validateAndAddToCart, then addProductToCart, then the view model's
 * addToCart, and the result arrives on addToCartResultLiveData.
 */
package com.app.sefamerve.activity.productdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import app.ui.pushtoken.BaseActivity
import app.productdetail.AddToCartClickListener
import app.productdetail.SimilarLinkBinder
import app.productdetail.CommentBinder
import app.productdetail.RecommendedProductBinder
import app.productdetail.RelatedLinkHandler
import app.productdetail.RelatedProductBinder
import app.productdetail.ProductImageBinder
import app.productdetail.AddToCartResultObserver
import app.productdetail.BuyNowClickListener
import app.productdetail.ProductDetailObserver
import app.productdetail.SizeChartClickListener
import app.productdetail.ScrollToColorsClickListener
import app.productdetail.ProductDetailViewModel
import app.productdetail.ScrollToSizesClickListener
import app.productdetail.EmptyTabConfigListener
import app.productdetail.ShareClickListener
import app.productdetail.ShoppingCartMenuListener
import app.productdetail.FinishActivityListener
import app.productdetail.BindOptionValue
import app.productdetail.BindSimilarProduct
import app.productdetail.AddFavoriteObserver
import app.productdetail.RemoveFavoriteObserver
import app.productdetail.FavoriteToggleClickListener
import app.productdetail.CartResultObserver
import app.databinding.OptionValueBindingBase
import app.databinding.ProductDetailBindingBase
import app.databinding.SimilarProductBindingBase
import app.ui.binding.BindingAdapter
import app.ui.binding.ClickableBindingItem
import app.analytics.AnalyticsTracker
import app.analytics.SfmAnalytics
import app.analytics.InsiderTracker
import app.analytics.CriteoEventTracker
import app.analytics.setToolbarNavigationIcon
import app.net.launchRequest
import app.productdetail.addToCart

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.afollestad.materialdialogs.MaterialDialog
import com.app.sefamerve.App
import com.app.sefamerve.R
import com.app.sefamerve.api.response.AttributeResponse
import com.app.sefamerve.api.response.CommentResponse
import com.app.sefamerve.api.response.ImageResponse
import com.app.sefamerve.api.response.ModelSizesAttributeResponse
import com.app.sefamerve.api.response.OptionValueResponse
import com.app.sefamerve.api.response.ProductModelResponse
import com.app.sefamerve.api.response.RelatedProductResponse
import com.app.sefamerve.api.response.SimilarProduct
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.useinsider.insider.Insider

import app.util.Logger
import app.util.PreferenceStore

import org.koin.androidx.viewmodel.ext.android.getViewModel

import kotlin.math.abs
import com.app.sefamerve.settingsResponse

class ProductDetailActivity : BaseActivity() {

    /**
     * Created on first access, which is the setProductDetailModel call in onCreate; the NONE mode
     * takes no lock, so this property must not be first read from two threads at once.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<ProductDetailViewModel>()
    }

    /**
     * Read once when the activity object is constructed. The labels use safe calls on it, so a
     * null response sets each of those TextViews to empty text rather than throwing.
     */
    @JvmField
    val translations = App.getTranslationsResponse()

    /**
     * Assigned only when the intent has extras; start always adds one, and an intent with extras
     * but no PARAM_URL gives an empty string. Without any extras, the read at the end of onCreate
     * throws UninitializedPropertyAccessException.
     */
    lateinit var url: String

    /**
     * Each list below is handed to one adapter in onCreate, so whatever refills a list must also
     * notify the matching adapter for the view to change.
     */
    val sliderImages = mutableListOf<ImageResponse>()
    val bodySizeOptions = mutableListOf<OptionValueResponse>()
    /**
     * Backs the colour options list (colorOptionsAdapter), not a section named after similar
     * products.
     */
    val similarProducts = mutableListOf<SimilarProduct>()
    val relatedProducts = mutableListOf<RelatedProductResponse>()
    @JvmField
    val recommendedProducts = mutableListOf<RelatedProductResponse>()
    val comments = mutableListOf<CommentResponse>()
    /**
     * No adapter is built over modelSizes or attributes in this class.
     */
    val modelSizes = mutableListOf<ModelSizesAttributeResponse>()
    val attributes = mutableListOf<AttributeResponse>()

    /**
     * All six adapters are assigned in onCreate; selectOptionValue touches bodySizeAdapter, so it
     * must not run before onCreate has finished.
     */
    lateinit var sliderImageAdapter: BindingAdapter
    lateinit var bodySizeAdapter: BindingAdapter
    lateinit var colorOptionsAdapter: BindingAdapter
    lateinit var relatedProductsAdapter: BindingAdapter
    lateinit var recommendedProductsAdapter: BindingAdapter
    lateinit var commentsAdapter: BindingAdapter

    /**
     * Stays null until another class sets it; validateAndAddToCart, addProductToCart and
     * trackProductView all do nothing while it is null.
     */
    @JvmField
    var product: ProductModelResponse? = null
    @JvmField
    var isFavorite = false
    @JvmField
    var openCartAfterAdd = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view has to be set before any findViewById below, or every lookup would
        // return null.
        DataBindingUtil.setContentView<ProductDetailBindingBase>(
            this,
            R.layout.activity_productdetail
        ).setProductDetailModel(viewModel)
        val extras = intent.extras
        if (extras != null) {
            url = extras.getString("PARAM_URL", "")
            // Also kept in the app-wide App.productUrl, so it outlives this activity.
            App.productUrl = url
            Logger.d("PARAM_URL", this.url)
        }
        // The activity is the lifecycle owner, so each observer gets updates only while it is
        // started and is removed when it is destroyed. All five are registered before the product
        // request at the end of onCreate.
        viewModel.productLiveData.observe(this, ProductDetailObserver(this))
        viewModel.addFavoriteLiveData.observe(this, AddFavoriteObserver(this))
        viewModel.removeFavoriteLiveData.observe(this, RemoveFavoriteObserver(this))
        viewModel.addToCartResultLiveData.observe(this, AddToCartResultObserver(this))
        viewModel.cartResultLiveData.observe(this, CartResultObserver(this))

        val toolBar = findViewById<Toolbar>(R.id.toolbar)
        // The navigation icon closes the screen through FinishActivityListener, and menu taps go
        // to ShoppingCartMenuListener.
        toolBar.setToolbarNavigationIcon(false)
        toolBar.setTitle("")
        toolBar.inflateMenu(R.menu.toolbar_menu)
        toolBar.setNavigationOnClickListener(FinishActivityListener(this))
        toolBar.setOnMenuItemClickListener(ShoppingCartMenuListener(this))

        findViewById<TextView>(R.id.productSoldOutTextView)?.text =
            translations?.common_product_soldout_text
        findViewById<TextView>(R.id.sizeTextView)?.text =
            translations?.product_detail_model_sizes_text
        findViewById<TextView>(R.id.bodyAndMeasureTextView)?.text =
            translations?.product_detail_size_chart_btn
        findViewById<TextView>(R.id.colorOptionsTextView)?.text =
            translations?.product_detail_color_options_text
        findViewById<Button>(R.id.buyNowButton)?.text =
            translations?.product_detail_checkout_btn
        findViewById<TextView>(R.id.sizeButton)?.text =
            translations?.product_detail_size_btn
        findViewById<TextView>(R.id.colorButton)?.text =
            translations?.product_detail_color_btn
        findViewById<TextView>(R.id.addToCartButton)?.text =
            translations?.product_detail_add_to_chart_btn

        // Every listener gets the activity, so handlers such as AddToCartClickListener can call
        // its public methods, for example validateAndAddToCart.
        findViewById<TextView>(R.id.addToCartButton)?.setOnClickListener(
            AddToCartClickListener(this)
        )
        findViewById<Button>(R.id.buyNowButton)?.setOnClickListener(BuyNowClickListener(this)) /*buy now*/
        findViewById<ImageView>(R.id.shareButton)?.setOnClickListener(ShareClickListener(this)) /*Share*/
        findViewById<ImageView>(R.id.favoritesButton)?.setOnClickListener(
            FavoriteToggleClickListener(
                this
            )
        )
        findViewById<TextView>(R.id.bodyAndMeasureTextView)?.setOnClickListener(
            SizeChartClickListener(this)
        )
        findViewById<TextView>(R.id.sizeButton)?.setOnClickListener(
            ScrollToSizesClickListener(
                this
            )
        )
        findViewById<TextView>(R.id.colorButton)?.setOnClickListener(
            ScrollToColorsClickListener(
                this
            )
        )

        /*slider Image*/
        val sliderBindingAdapter = BindingAdapter(sliderImages, 2)
        // The slider is not attached with attachTo; its adapter is set straight on the ViewPager2
        // below.
        val sliderItem = ClickableBindingItem<ViewDataBinding>(R.layout.item_viewpager_product_detail)
        sliderItem.onBindCallback = ProductImageBinder
        sliderBindingAdapter.register(ImageResponse::class.java, sliderItem)
        sliderImageAdapter = sliderBindingAdapter
        val pager = findViewById<ViewPager2>(R.id.productDetailViewPager2)
        pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // The adapter has to be set before TabLayoutMediator.attach, which throws if the pager has
        // no adapter. The mediator then keeps one tab per slider page.
        pager.adapter = sliderImageAdapter
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        TabLayoutMediator(
            tabLayout,
            pager,
            EmptyTabConfigListener.instance
        ).attach()
        /* Slider image */

        /*bodySize Option*/
        val bodySizeBindingAdapter = BindingAdapter(bodySizeOptions, 2)
        // BindOptionValue gets the activity so a tapped size can be routed back to
        // selectOptionValue.
        val bodySizeItem = ClickableBindingItem<OptionValueBindingBase>(R.layout.item_bodysize)
        bodySizeItem.onBindCallback = BindOptionValue(this@ProductDetailActivity)
        bodySizeBindingAdapter.register(OptionValueResponse::class.java, bodySizeItem)
        val bodySizeRecyclerView =
            findViewById<RecyclerView>(R.id.bodyAndMeasureRecyclerView)
        bodySizeBindingAdapter.attachTo(bodySizeRecyclerView)
        bodySizeAdapter = bodySizeBindingAdapter
        // Set after attachTo. A row with NOWRAP keeps every size on a single line instead of
        // wrapping to new rows.
        val flexBoxManager = FlexboxLayoutManager(this)
        flexBoxManager.flexDirection = FlexDirection.ROW
        flexBoxManager.flexWrap = FlexWrap.NOWRAP
        findViewById<RecyclerView>(R.id.bodyAndMeasureRecyclerView).layoutManager = flexBoxManager
        /*bodySize Option*/

        /*Color Option*/
        val colorOptionsBindingAdapter = BindingAdapter(similarProducts, 2)
        // Taps on a colour go to SimilarLinkBinder; there is no click callback for sizes here.
        val colorOptionItem = ClickableBindingItem<SimilarProductBindingBase>(R.layout.item_coloroptions)
        colorOptionItem.onBindCallback = BindSimilarProduct
        colorOptionItem.onClickCallback = SimilarLinkBinder(this@ProductDetailActivity)
        colorOptionsBindingAdapter.register(SimilarProduct::class.java, colorOptionItem)
        val colorOptionsRecyclerView =
            findViewById<RecyclerView>(R.id.colorOptionsRecyclerView)
        colorOptionsBindingAdapter.attachTo(colorOptionsRecyclerView)
        colorOptionsAdapter = colorOptionsBindingAdapter
        /*Color Option*/

        /*Related Product*/
        findViewById<TextView>(R.id.relatedProductsTextView)?.text =
            translations?.product_detail_related_text
        val relatedProductsBindingAdapter = BindingAdapter(relatedProducts, 2)
        // Related and recommended products share the layout and the RelatedLinkHandler click type
        // but differ in binder and backing list, so each section can be filled on its own.
        val relatedProductItem = ClickableBindingItem<ViewDataBinding>(R.layout.item_related_product)
        relatedProductItem.onBindCallback = RelatedProductBinder
        relatedProductItem.onClickCallback = RelatedLinkHandler(this@ProductDetailActivity)
        relatedProductsBindingAdapter.register(RelatedProductResponse::class.java, relatedProductItem)
        val relatedProductsRecyclerView =
            findViewById<RecyclerView>(R.id.relatedProductsRecyclerView)
        relatedProductsBindingAdapter.attachTo(relatedProductsRecyclerView)
        relatedProductsAdapter = relatedProductsBindingAdapter
        /*Related Product*/

        /*Insider Product*/
        findViewById<TextView>(R.id.recommendedProductsTextView)?.text =
            translations?.product_detail_insider_recomendation_text
        val recommendedProductsBindingAdapter = BindingAdapter(recommendedProducts, 2)
        val recommendedProductItem = ClickableBindingItem<ViewDataBinding>(R.layout.item_related_product)
        recommendedProductItem.onBindCallback = RecommendedProductBinder
        recommendedProductItem.onClickCallback = RelatedLinkHandler(this@ProductDetailActivity)
        recommendedProductsBindingAdapter.register(RelatedProductResponse::class.java, recommendedProductItem)
        val recommendedProductsRecyclerView =
            findViewById<RecyclerView>(R.id.recommendedProductsRecyclerView)
        recommendedProductsBindingAdapter.attachTo(recommendedProductsRecyclerView)
        recommendedProductsAdapter = recommendedProductsBindingAdapter
        /*Insider Product*/

        /*Comment*/
        val commentsBindingAdapter = BindingAdapter(comments, 2)
        // Comments get a bind callback only, so tapping a comment does nothing here.
        val commentItem = ClickableBindingItem<ViewDataBinding>(R.layout.item_comment)
        commentItem.onBindCallback = CommentBinder
        commentsBindingAdapter.register(CommentResponse::class.java, commentItem)
        val commentsRecyclerView =
            findViewById<RecyclerView>(R.id.commentsRecyclerView)
        commentsBindingAdapter.attachTo(commentsRecyclerView)
        commentsAdapter = commentsBindingAdapter
        /*Comment*/

        viewModel.getProductDetail(url)
    }


    /**
     * Only logs: the intent is not replaced and url is not read again, so the screen keeps the
     * product it was first opened with.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger.d("ProductDetailActivity", "onNewIntent")
    }

    override fun onResume() {
        super.onResume()
        // a pending basket request is handled once and then cleared
        val sharedPref = PreferenceStore.getInstance()
        if (sharedPref.getBoolean("openbasket", false)) {
            sharedPref.put("openbasket", false)
            Logger.d("jordanjordanjordan", "onresume")
            viewModel.openBasket()
        }
    }

    /**
     * Does nothing when product is null or instock is not true; a null instock counts as out of
     * stock. If the product has sizes, one must be selected. Otherwise the page scrolls to the
     * sizes, a dialog is shown and nothing is added. For example, sizes with ids 11 and 12 where
     * 12 is selected lead to addProductToCart(12). With an empty size list the id stays null.
     */
    fun validateAndAddToCart() {
        product?.also {
            if (it.instock == true) {
                var optionValueId: Int? = null
                if (bodySizeOptions.isNotEmpty()) {
                    // This it is the option, not the product; selectOptionValue keeps at most one
                    // option selected, so firstOrNull finds that one.
                    val selected = bodySizeOptions.firstOrNull { it._isSelected }
                    if (selected == null) {
                        scrollToBodySizes()
                        MaterialDialog(this)
                            .title(text = translations?.product_detail_add_to_chart_btn)
                            .message(text = translations?.cart_add_error_msg)
                            .positiveButton(R.string.okay)
                            .show()
                        return
                    }
                    optionValueId = selected.product_option_value_id
                }
                addProductToCart(optionValueId)
            }
        }
    }

    /**
     * Insider reporting runs only when the insider_on setting is on. The request always asks for
     * quantity 1 and passes -1 as the option id when the product has no options. The call is made
     * through launchRequest on addToCartResultLiveData, the same live data AddToCartResultObserver
     * watches.
     */
    fun addProductToCart(optionValueId: Int?) {
        product?.also { p ->
            if (App.settingsResponse.insider_on) {
                val insider = Insider.Instance
                // This local product hides the field of the same name; p is the screen's product.
                val product = insider.createNewProduct(
                    p.product_id.toString(),
                    p.name,
                    arrayOf(p.default_category_id.toString()),
                    p.images?.firstOrNull()?.full,
                    p.price_float ?: 0.0,
                    App.settingsResponse.currency_code
                )

                Logger.d("addFromCart", product)
                insider.itemAddedToCart(product)
            }
            viewModel.addToCartResultLiveData.launchRequest({
                viewModel.addToCart(p.product_id, 1, p.options?.product_option_id ?: -1, optionValueId)
            })

        }
    }

    /**
     * Marks the tapped size as the only selected one and redraws the size list.
     */
    fun selectOptionValue(optionValueId: Int) {
        // Clears every other selection in the same pass. With ids 11, 12 and 13, selecting 12
        // leaves only 12 marked, and an id not in the list leaves none marked.
        bodySizeOptions.forEach { it._isSelected = it.product_option_value_id == optionValueId }
        bodySizeAdapter.notifyDataSetChanged()
    }

    /**
     * Swaps the background drawable, not the image source, of the favourites button.
     */
    fun updateFavoriteIcon(isFavorite: Boolean) {
        if (isFavorite) {
            findViewById<ImageView>(R.id.favoritesButton)
                ?.setBackgroundResource(R.drawable.ic_in_favorite)
        } else {
            findViewById<ImageView>(R.id.favoritesButton)
                ?.setBackgroundResource(R.drawable.ic_add_favorite)
        }
    }

    fun scrollToBodySizes() {
        val scrollViewHeight = findViewById<ScrollView>(R.id.scrollView).height
        val sizeListBottom = findViewById<RecyclerView>(R.id.bodyAndMeasureRecyclerView).bottom
        // The absolute difference is the target. A 1800 px scroll view and a size list ending at
        // 2400 gives 600, and a list ending at 1500 gives 300.
        val scrollY = abs(scrollViewHeight - sizeListBottom)
        Logger.d("SCROLL_SIZE", scrollY)
        findViewById<ScrollView>(R.id.scrollView)?.smoothScrollTo(0, scrollY)
    }

    /**
     * Every tracker call runs inside one try block. An exception from any of them is logged, and
     * the calls after it are skipped.
     */
    fun trackProductView() {
        try {
            product?.also {
                // Only the Insider product click depends on stock; every tracker after it runs for
                // out-of-stock products as well.
                if (it.instock == true) {
                    InsiderTracker.trackProductClick(
                        it.name.toString(),
                        it.product_id.toString(),
                        it.variety_name_tr.toString(),
                        it.variety_id.toString(),
                        it.brand_id.toString(),
                        it.price_float ?: 0.0,
                        (it.price_market?.split(" ")?.get(0)).toString(),
                        (it.images?.firstOrNull()?.full).toString(),
                        it.default_category_id.toString(),
                        it.quantity.toString()
                    )
                }
                CriteoEventTracker.trackViewProduct(it.product_id.toString(), it.price_float ?: 0.0)
                // share of the option values that are still in stock
                val inStockCount =
                    it.options?.option_values?.filter { opVal -> opVal.quantity > 0 }?.size ?: 0
                val ratio = inStockCount.toFloat() / (it.options?.option_values?.size?.toFloat() ?: 1f)
                // The first value name of each attribute is joined with no separator, so "Red" and
                // "M" give "RedM". The inner it hides the product inside this loop.
                var variantName = ""
                it.attributes?.forEach {
                    if (!it.attribute_values.isNullOrEmpty()) {
                        variantName += it.attribute_values[0].attribute_value_name
                    }
                }
                // A null stock flag is reported as false.
                val isStock = it.instock ?: false
                AnalyticsTracker.trackViewItem(
                    it.title.toString(),
                    it.name.toString(),
                    it.product_id.toString(),
                    it.price_float ?: 0.0,
                    it.brand_id.toString(),
                    it.default_category_id.toString(),
                    it.variety_name.toString(),
                    isStock,
                    ratio.toString(),
                    it.quantity ?: 0,
                    it.manufacturer_id ?: 0,
                    it.ga_cart_discount ?: 0,
                    it.discount ?: 0,
                    variantName
                )
                AnalyticsTracker
                    .trackSelectContent(
                        it.title.toString(),
                        it.name.toString(),
                        it.product_id.toString(),
                        it.price_float ?: 0.0,
                        it.brand_id.toString(),
                        it.default_category_id.toString(),
                        it.variety_name.toString(),
                        isStock,
                        ratio.toString(),
                        it.quantity ?: 0,
                        it.manufacturer_id ?: 0,
                        it.discount ?: 0,
                        it.ga_cart_discount ?: 0,
                        variantName
                    )
                val productId = it.product_id.toString()
                // The other trackers fall back to 0.0 for a missing price, but this string becomes
                // "null" when price_float is null.
                val price = it.price_float.toString()
                AdjustEvent("YOUR_ADJUST_EVENT_TOKEN").apply {
                    addPartnerParameter("productid", productId)
                    addPartnerParameter("fb_content_type", "product")
                    addPartnerParameter("fb_content_id", productId)
                    addPartnerParameter("_valueToSum", price)
                    addPartnerParameter("fb_currency", App.settingsResponse.currency_code)
                    // The customer id is added only when a positive id is stored; the default 0
                    // leaves the parameter out.
                    val customerId = PreferenceStore.getInstance().getInt("SPPARAM_CUSTOMER_ID", 0)
                    if (customerId > 0) {
                        addPartnerParameter("CustomerId", customerId.toString())
                    }
                    // Inside apply, this refers to the AdjustEvent being built, not to the
                    // activity.
                    Adjust.trackEvent(this)
                }
                // Gets the same ratio string that the view-item events above send.
                SfmAnalytics
                    .trackProductDetail(productId, ratio.toString(), it.options?.option_values)
            }
        } catch (ex: Exception) {
            // Any exception from the trackers is logged and not rethrown, so a failed report never
            // closes the screen.
            Logger.e(ex)
        }
    }

    companion object {

        const val DEFAULT_OPTION_INDEX = 0

        @JvmStatic
        fun start(context: Context, url: String) {
            // Always adds PARAM_URL, so onCreate gets extras and url is set.
            val intent = Intent(context, ProductDetailActivity::class.java)
            intent.putExtra("PARAM_URL", url)
            // Replaces any earlier flags. NEW_TASK lets a context that is not an activity, such as
            // the application, start the screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
