/*
 * The product-combine detail screen. It binds the activity_belneto layout to BelneToViewModel,
 * watches the detail, cart count and add-to-cart LiveData, and lists the combines plus a closing
 * buttons row in a RecyclerView through a BindingAdapter. The URL extra is passed to loadDetail,
 * and BelneToObserver fills items with the result. The pager and button binders call back into
 * this activity, and updateItem sends an add-to-cart request with quantity one. start and open
 * launch the screen with the URL attached.
 */
package com.app.sefamerve.activity.combinedetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.belneto.listeners.AddToCartObserver
import app.belneto.listeners.BelneToButtonsBinder
import app.belneto.listeners.BelneToObserver
import app.belneto.listeners.BelneToPlaceholder
import app.belneto.listeners.BelneToViewModel
import app.belneto.listeners.CartCountObserver
import app.belneto.listeners.CombineViewPagerBinder
import app.belneto.listeners.FinishClickListener
import app.belneto.listeners.OpenCartClickListener
import app.databinding.AbstractCheckoutBinding
import app.databinding.AbstractCombineBinding
import app.databinding.AbstractCombineDetailBinding
import app.ui.binding.BindingAdapter
import app.ui.binding.ClickableBindingItem
import app.ui.pushtoken.BaseActivity
import com.app.sefamerve.App
import com.app.sefamerve.R
import com.app.sefamerve.api.response.CombineModelResponse
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Combine ("belneto") detail: the combine's title, description and image, one pager row per
 * combine, then the checkout and other-combines buttons.
 */
class CombineDetailActivity : BaseActivity() {

    /**
     * LazyThreadSafetyMode.NONE skips synchronisation, so the first access must come from a single
     * thread. Here that is setModel in onCreate. Koin resolves the view model for this activity.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<BelneToViewModel>()
    }

    /**
     * Read once, when the activity object is constructed, before onCreate runs.
     */
    @JvmField
    val translations = App.getTranslationsResponse()

    /**
     * The combines followed by one BelneToPlaceholder for the buttons row, filled by BelneToObserver.
     */
    @JvmField
    val items: MutableList<Any> = mutableListOf()

    /**
     * Assigned in onCreate before any binder can run. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var combinesListAdapter: BindingAdapter

    /**
     * True once a cart result has opened the cart link; the cart buttons clear it before fetching.
     */
    @JvmField
    var cartLinkOpened = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the model here is also the first access to the lazy view model, so the layout
        // and the observers below share one instance.
        DataBindingUtil.setContentView<AbstractCombineDetailBinding>(this, R.layout.activity_belneto)
            .setModel(viewModel)
        // A missing extra becomes an empty URL, and loadDetail still receives it.
        val url = intent.getStringExtra("PARAM_URL") ?: ""

        // These observers are tied to this activity's lifecycle. They receive values only while it
        // is at least started and are removed when it is destroyed.
        viewModel.detailLiveData.observe(this, BelneToObserver(this))
        viewModel.cartLiveData.observe(this, CartCountObserver(this))
        viewModel.addToCartLiveData.observe(this, AddToCartObserver(this))

        combinesListAdapter = BindingAdapter(items, 2)
        // The row type is chosen by the item's class. Each CombineModelResponse becomes a pager
        // row bound by CombineViewPagerBinder, and the BelneToPlaceholder becomes the checkout
        // buttons row bound by BelneToButtonsBinder.
        combinesListAdapter.register(
            CombineModelResponse::class.java,
            ClickableBindingItem<AbstractCombineBinding>(R.layout.item_belneto_viewpager_holder).apply {
                onBindCallback = CombineViewPagerBinder(this@CombineDetailActivity)
            }
        )
        combinesListAdapter.register(
            BelneToPlaceholder::class.java,
            ClickableBindingItem<AbstractCheckoutBinding>(R.layout.item_belneto_bottom_buttons).apply {
                onBindCallback = BelneToButtonsBinder(this@CombineDetailActivity)
            }
        )
        combinesListAdapter.attachTo(findViewById<RecyclerView>(R.id.belneToRecyclerView))

        // The ?. skips the listener when the layout has no such view.
        findViewById<ImageView>(R.id.backButton)?.setOnClickListener(FinishClickListener(this))
        findViewById<ImageView>(R.id.cartButton)?.setOnClickListener(OpenCartClickListener(this))

        // Loading starts last, after the observers and the adapter are in place, so its result has
        // somewhere to go.
        viewModel.loadDetail(url)
    }

    /**
     * Adds one piece of the product to the cart; the result reaches AddToCartObserver.
     */
    fun updateItem(productId: Int, optionId: Int, optionValueId: Int?) {
        // The quantity is always 1. optionValueId may be null and is passed on unchanged.
        viewModel.addToCart(productId, 1, optionId, optionValueId)
    }

    companion object {

        /**
         * start always adds FLAG_ACTIVITY_NEW_TASK. open adds no flags, so when called from an
         * activity the screen joins that activity's task.
         */
        @JvmStatic
        fun start(context: Context, url: String) {
            val intent = Intent(context, CombineDetailActivity::class.java)
            intent.putExtra("PARAM_URL", url)
            // context may be the application, which needs a new task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        @JvmStatic
        fun open(context: Context, url: String) {
            context.startActivity(Intent(context, CombineDetailActivity::class.java).putExtra("PARAM_URL", url))
        }

        /**
         * A static entry point for Java callers that forwards to the instance method.
         */
        @JvmStatic
        fun updateItem(activity: CombineDetailActivity, productId: Int, optionId: Int, optionValueId: Int?) {
            activity.updateItem(productId, optionId, optionValueId)
        }
    }
}
