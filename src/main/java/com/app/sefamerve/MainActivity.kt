/*
 * Hosts the main screen: a navigation host with a bottom tab bar, a toolbar with a search field
 * and a photo-search button, and an autocomplete list shown under the search field. onCreate wires
 * the navigation controller, toolbar, autocomplete adapter and listener objects, then observes
 * four view-model streams. Search state is spread over searchActive, the insights list and the
 * view model's autocomplete job, and resetSearch and onBackPressed clear it together. Launch and
 * new intents both go through handleIntent, which opens at most one target and then empties the
 * intent. A picked photo is compressed when it is large and sent to the view model as a multipart
 * image search.
 */
package com.app.sefamerve

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.core.view.forEach
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.DividerItemDecoration
import app.inapp.AdvertisingIds
import app.listener.AutoCompleteObserver
import app.listener.CartResultObserver
import app.listener.InsightItemBinder
import app.listener.LoginResultObserver
import app.listener.NavDrawerToggleListener
import app.listener.NavigationItemListener
import app.listener.PhotoSearchObserver
import app.listener.PhotoSearchOptionsListener
import app.listener.SearchClickListener
import app.listener.SearchEditorActionListener
import app.listener.SearchViewModel
import app.listener.ToolbarMenuListener
import app.ui.pushtoken.BaseActivity
import app.listener.searchSetupCoroutine
import app.analytics.getApp
import app.analytics.getTopContext
import app.analytics.setToolbarNavigationIcon
import app.analytics.startIntent
import app.databinding.InsightBindingBase
import app.listener.waitForEnableCoroutine
import app.ui.binding.BindingAdapter
import app.ui.binding.ClickableBindingItem
import app.util.Logger
import app.util.PreferenceStore
import com.app.sefamerve.activity.combinedetail.CombineDetailActivity
import com.app.sefamerve.activity.productdetail.ProductDetailActivity
import com.app.sefamerve.activity.webview.WebViewActivity
import com.app.sefamerve.api.response.InsightResponse
import com.app.sefamerve.api.response.SettingsResponse
import com.app.sefamerve.api.response.TranslationsModelResponse
import com.app.sefamerve.fragment.productlist.ProductListFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.google.firebase.analytics.FirebaseAnalytics
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource

class MainActivity : BaseActivity(), NavController.OnDestinationChangedListener {
    companion object {
        @JvmStatic
        lateinit var instance: MainActivity

    }

    @JvmField
    var searchActive = false

    lateinit var navController: NavController
    lateinit var appBarConfiguration: AppBarConfiguration
    @JvmField
    var pendingRefresh = false

    @JvmField
    val insights = ArrayList<InsightResponse>()
    /**
     * Property initializers run when the object is constructed, before onCreate, so App must
     * already hold the settings and translations at that point.
     */
    val settings: SettingsResponse = App.getSettingsResponse()
    @JvmField
    val translations: TranslationsModelResponse = App.getTranslationsResponse()
    @JvmField
    var toolbarVisible = true

    lateinit var autoCompleteAdapter: BindingAdapter
    val viewModel by viewModel<SearchViewModel>()
    /**
     * Built on first use, and limited to one picked file, so onActivityResult only ever needs the
     * first entry of the picked array.
     */
    val imagePicker: EasyImage by lazy { EasyImage.Builder(this).allowMultiple(false).build() }

    /**
     * Tears down autocomplete: cancels any running request job so a late result cannot refill the
     * list, disables and unfocuses the field, empties insights, and then lets
     * updateAutoCompleteVisibility hide the list and redraw the adapter.
     */
    fun resetSearch() {
        Logger.log("cancelAutoCompleteJob", viewModel.autoCompleteJob)
        viewModel.autoCompleteJob?.cancel()
        this.searchEditText.isEnabled = false
        this.searchEditText.clearFocus()
        insights.clear()
        updateAutoCompleteVisibility()
    }

    /**
     * Applies the same enabled state to every bottom-navigation menu item.
     */
    fun setEnable(enabled: Boolean) {
        bottomNavigation.menu.forEach { it.isEnabled = enabled }
    }

    /**
     * Stores the flag and passes it on to the toolbar's navigation-icon extension.
     */
    fun setToolbarVisible(visible: Boolean) {
        toolbarVisible = visible
        toolbar.setToolbarNavigationIcon(visible)
    }




    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // The tab bar is hidden only on the autocomplete destination and shown again for every
        // other destination.
        if (destination.id == R.id.autoCompleteFragment) {
            bottomNavigation.visibility = View.GONE
        }else{
            bottomNavigation.visibility = View.VISIBLE
        }
        // Every destination change disables all bottom-navigation items; waitForEnableCoroutine
        // enables them again 350 ms later.
        setEnable(false)
        GlobalScope.launch(Dispatchers.Main) {
            waitForEnableCoroutine()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Receives picker results: errors are only printed, and an empty selection does nothing.
        val callback = object : DefaultCallback() {
            override fun onImagePickerError(error: Throwable, source: MediaSource) {
                error.printStackTrace()
            }

            override fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource) {

                if (imageFiles.isNotEmpty()) {
                    Logger.log("IMAGE_SELECTED", imageFiles[0].file)
                    val file = imageFiles[0].file

                    val sizeBytes = file.length()
                    // Converts bytes to megabytes; for example 3,145,728 bytes gives 3.0 and is
                    // compressed, while exactly 2,097,152 bytes gives 2.0 and is uploaded as it
                    // is, because the test below is strictly greater than 2.
                    val sizeMb = if (sizeBytes < 0) -1.0 else sizeBytes / (1024.0 * 1024.0)
                    Logger.log("IMAGE_FILE_SIZE", sizeMb)

                    CoroutineScope(Dispatchers.IO).launch {
                        withContext(Dispatchers.Main) {
                            var fileToUpload = file

                            // Images larger than 2 MB are compressed before upload
                            if(sizeMb>2)
                            {
                                fileToUpload = Compressor.compress(this@MainActivity, fileToUpload) {
                                    default()
                                }
                            }

                            // Produces a readable size for logging only, such as "1.2MB": a
                            // directory is measured with FileUtils, an existing regular file by
                            // its length, and anything else logs an empty string.
                            val compressedSizeText =   if(fileToUpload.isDirectory) {
                                val size = FileUtils.getLength(fileToUpload)
                                if (size == -1L) "" else ConvertUtils.byte2FitMemorySize(size)
                            } else {
                                val size = if (fileToUpload.exists() && fileToUpload.isFile) fileToUpload.length() else -1L
                                if (size == -1L) "" else ConvertUtils.byte2FitMemorySize(size)
                            }

                            Logger.log(
                                "COMPRESSED_IMAGE_FILE_SIZE",
                                compressedSizeText
                            )

                            Logger.log("FileName", fileToUpload.name)
                            val files = ArrayList<MultipartBody.Part>()
                            // The form field is named "photo", and the file name is the current
                            // epoch milliseconds plus ".jpg", so each upload gets a new name
                            // whatever the picked file was called.
                            val body = MultipartBody.Part.createFormData(
                                "photo",
                                System.currentTimeMillis().toString() + ".jpg",
                                fileToUpload.asRequestBody("image/jpg".toMediaTypeOrNull())
                            )
                            files.add(body)
                            viewModel.imageSearch(files)

                        }
                    }
                }
            }
        }
        // Hands the result to EasyImage, which calls the callback above only when the request
        // belongs to the picker.
        imagePicker.handleActivityResult(requestCode, resultCode, data, this, callback)
    }

    /**
     * Back is handled in priority order: an open drawer is closed first; otherwise an active
     * search is cancelled by clearing the text and results and popping the search destination;
     * only after that does the normal back behaviour run.
     */
    override fun onBackPressed() {
        val drawer = findViewById<DrawerLayout>(R.id.drawerLayout)
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else
        {
                if(searchActive)
                {
                    searchActive=false
                    clearSearchText()
                    resetSearch()
                    navController.popBackStack()
                    KeyboardUtils.hideSoftInput(this)
                }
                else {
                    super.onBackPressed()
                    clearSearchText()
                }
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        instance = this
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        navController =  navHostFragment.navController

        findViewById<BottomNavigationView>(R.id.bottomNavigation).setupWithNavController(navController)

        // The five tab destinations are top level, so the toolbar shows no up arrow on them; the
        // fallback returns false, meaning an up press that navigation cannot handle is left
        // unhandled.
        appBarConfiguration = AppBarConfiguration(
            topLevelDestinationIds = setOf(R.id.nav_frag1, R.id.nav_frag2, R.id.nav_frag3, R.id.nav_frag4, R.id.nav_frag5),
            fallbackOnNavigateUpListener = { false }
        )
        setupActionBarWithNavController(navController, appBarConfiguration)

        setToolbarVisible(true)

        toolbar.title=""
        toolbar.inflateMenu(R.menu.toolbar_menu)
        toolbar.setNavigationOnClickListener(NavDrawerToggleListener(this))
        toolbar.setOnMenuItemClickListener(ToolbarMenuListener(this))

        // Runs before the rest of the screen is configured, so a launch intent can already
        // navigate through navController, which was assigned above.
        handleIntent(intent)

        searchEditText.hint = translations.toolbar_top_search_input_placeholder

        // Photo search is offered only when the server settings enable it.
        if (settings.photo_search_on) {
            imageSearchButton.visibility = View.VISIBLE
        } else {
            imageSearchButton.visibility = View.GONE
        }
        val takePhotoText = translations.common_photo_search_take_photo
        val chooseFromGalleryText = translations.common_photo_search_choose_on_galery

        imageSearchButton.setOnClickListener(PhotoSearchOptionsListener(takePhotoText,chooseFromGalleryText, this))

        // The adapter is built over the insights list, so code that changes insights must call
        // updateAutoCompleteVisibility afterwards to refresh the rows.
        autoCompleteAdapter = BindingAdapter(insights, 2)
            .register(
                InsightResponse::class.java,
                ClickableBindingItem<InsightBindingBase>(R.layout.item_autocomplete)
                    .apply { onBindCallback = InsightItemBinder(this@MainActivity) }
            )
            .attachTo(autoCompleteRecyclerView)

        autoCompleteRecyclerView.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )


        CoroutineScope(Dispatchers.Main).launch {
            searchSetupCoroutine()
        }


        viewSearchText.setOnClickListener(SearchClickListener(this))
        searchEditText.setOnEditorActionListener(SearchEditorActionListener(this))


        // The observers are tied to this activity's lifecycle, so results are delivered only while
        // it is at least started.
        viewModel.imageSearchResults.observe(this, PhotoSearchObserver(this))
        viewModel.autoCompleteResults.observe(this, AutoCompleteObserver(this))

        viewModel.cartResults.observe(this, CartResultObserver(this))
        viewModel.loginResults.observe(this, LoginResultObserver(this))

        // Registered after the launch intent has been handled, so a navigation made by
        // handleIntent during onCreate does not pass through onDestinationChanged.
        navController.addOnDestinationChangedListener(this)
        val menu = bottomNavigation.menu
        // Assumes the menu has at least five items in this order; getItem throws if the layout
        // defines fewer.
        menu.getItem(0).title = translations.toolbar_top_tabs_discover
        menu.getItem(1).title = translations.toolbar_bottom_tabs_categories
        menu.getItem(2).title = translations.toolbar_top_tabs_campaign
        menu.getItem(3).title = translations.toolbar_bottom_tabs_favorites
        menu.getItem(4).title = translations.toolbar_bottom_tabs_account

        // Set after setupWithNavController, so it replaces the item-selection listener that call
        // installed, and tab taps are routed through NavigationItemListener.
        bottomNavigation.setOnItemSelectedListener(NavigationItemListener(this))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Acts on the new intent directly, because onNewIntent does not update the value returned
        // by getIntent.
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        KeyboardUtils.hideSoftInput(this)
        // A stored "openbasket" flag is a one-shot request: it is reset to false, the cart is
        // fetched, and pendingRefresh is cleared so the check below does not fetch the cart a
        // second time.
        if (PreferenceStore.getInstance().getBoolean("openbasket", false)) {
            PreferenceStore.getInstance().putBoolean("openbasket", false)
            Logger.log("robinrobinrobin", "onresume")
            viewModel.getCart()
            pendingRefresh = false
        }

        // pendingRefresh is not reset here, so while it stays true the cart is fetched again on
        // every resume.
        if (pendingRefresh) {
            viewModel.getCart()
        }
        Logger.log("MainActivity", "onResume")
    }


    override fun onStop() {
        super.onStop()
        KeyboardUtils.hideSoftInput(this)
    }

    fun clearSearchText() {
        searchEditText.setText("")
    }


    /**
     * The list is shown whenever insights holds at least one entry; a screenView analytics event
     * is logged only when ad tracking is not limited, and the adapter is notified in both cases.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateAutoCompleteVisibility() {
        if (insights.isNotEmpty()) {
            autoCompleteRecyclerView.visibility = View.VISIBLE
            if(!AdvertisingIds.isLimitAdTrackingEnabled)
            {
                val bundle = Bundle()
                bundle.putString("screenName", "SearchScreen")
                Log.e("track_screen", "SearchScreen")
                FirebaseAnalytics.getInstance(getApp()).logEvent(
                    "screenView",
                    bundle
                )


            }

        } else {
            autoCompleteRecyclerView.visibility = View.GONE
        }
        autoCompleteAdapter.notifyDataSetChanged()
    }



    fun handleIntent(intent: Intent?) {
        // Nothing happens when the intent or its extras are null; otherwise the keys are tested in
        // a fixed order and only the first match is acted on, so extras holding both "openproduct"
        // and "combineId" open only the product detail.
        if (intent != null) intent.extras?.let {

            if (it.containsKey("openproduct")) {
                // The extra's value is appended to the product endpoint and passed to the detail
                // activity as PARAM_URL.
                val url = "https://www.shop.example/rest/1.5/product/"+it.getString("openproduct")
                val intent = Intent(this, ProductDetailActivity::class.java)
                intent.putExtra("PARAM_URL",url)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)

            }else if (it.containsKey("openproductlist")) {
                // The extra is used as the query string of a product-list request and handed to
                // ProductListFragment through navigation arguments.
                val url = "https://www.shop.example/rest/1.5/product/products?"+it.getString("openproductlist")
                Logger.log("BUNDLE_OPEN_PRODUCT_LIST",url)
                val bundle: Bundle = bundleOf(ProductListFragment.PARAM_REQUEST_URL to url)
                navController.navigate(R.id.action_discover_to_productList,bundle)

            }
            else if (it.containsKey("combineId")) {
                val url = "https://www.shop.example/rest/1.5/product/combines/"+it.getString("combineId")
                val intent = Intent(this, CombineDetailActivity::class.java)
                intent.putExtra("PARAM_URL",url)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }else if (it.containsKey("combineList")) {
                navController.navigate(R.id.action_discover_to_combineList)
            }

            else if (it.containsKey("openwebview")) {
                // "rest/" is removed from the base address before the extra is appended, so the
                // web view receives a site page path rather than an API path.
                val url = "https://www.shop.example/rest/".replace("rest/", "") +it.getString("openwebview")
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("PARAM_URL",url)
                intent.putExtra("PARAM_MAIN",true)
                startIntent(intent,getTopContext(), null)
            }
            // Consume the extras so the same intent is not handled again
            intent.replaceExtras(Bundle())

            // Action, data and flags are cleared as well, so nothing else that reads this intent
            // later sees the deep-link request.
            intent.action = ""
            intent.data = null
            intent.flags = 0
        }

    }

}
