/*
 * Builds the left navigation drawer when its view is created. It sends a screen-view analytics
 * event on non-HMS builds and wires the close button to the host activity's DrawerLayout. It also
 * fills a RecyclerView from the left-menu entries of the app's index response. Each entry becomes
 * a DrawerItemModel: binding loads its icon with Glide, and a click opens WebViewActivity only for
 * "webview" links. All of this runs in onViewCreated, so the list reflects the login state at the
 * moment the view is created.
 */
package com.app.sefamerve.fragment.drawer

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.analytics.AppSettings
import app.analytics.getApp
import app.databinding.AbstractDrawerBinding
import app.databinding.IconTitleBindingBase
import app.drawer.DrawerItemModel
import app.drawer.DrawerViewModel
import app.inapp.AdvertisingIds
import app.ui.binding.BindingAdapter
import app.ui.binding.ClickableBindingItem
import app.util.Logger
import com.app.sefamerve.App
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.app.sefamerve.activity.webview.WebViewActivity
import com.app.sefamerve.fragment.BaseFragment
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.androidx.viewmodel.ext.android.getViewModel

class DrawerFragment : BaseFragment() {

    lateinit var binding: AbstractDrawerBinding

    private val viewModel: DrawerViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(DrawerViewModel::class, null, null)
    }

    private var adapter: BindingAdapter? = null
    /**
     * Shared with the adapter as its backing list. It is cleared before refilling so that a
     * recreated view does not add the same entries twice.
     */
    private val items = ArrayList<Any>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
          return inflater.inflate(R.layout.fragment_drawer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // HMS builds send no Firebase event at all.
        if (!AdvertisingIds.isHms) {
            Log.e("track_screen", "LeftMenuScreen")
            val bundle = Bundle()
            bundle.putString("screenName", "LeftMenuScreen")
            FirebaseAnalytics.getInstance(getApp())
                .logEvent("screenView", bundle)
        }

        view?.findViewById<ImageView>(R.id.closeDrawerButton)?.setOnClickListener {
            // The cast throws a ClassCastException if this fragment is hosted by any activity
            // other than MainActivity.
            val mainActivity = requireActivity() as MainActivity

            val drawerLayout = mainActivity.findViewById<DrawerLayout>(R.id.drawerLayout)
            drawerLayout.closeDrawer(GravityCompat.START)
        }

        // Items that need a signed-in user are only listed when one is signed in
        items.clear()
        // The drawer shows entries in the same order as menu_items.
        for (response in App.getIndexResponse().menus.left.menu_items) {

            // Login-only entries are kept only while AppSettings.isLoggedIn is true. The logout
            // handler in MyAccountFragment sets that flag back to false.
            if(response.require_login){
                if(AppSettings.isLoggedIn){
                    items.add(DrawerItemModel(response.icon_path, response.name, response.link))
                }
            }
            else {
                items.add(DrawerItemModel(response.icon_path, response.name, response.link))
            }
        }

        // The adapter takes the same items list, so the list must be complete before attachTo is
        // called.
        val bindingAdapter = BindingAdapter(items, 2)
        val clickableItem = ClickableBindingItem<IconTitleBindingBase>(R.layout.item_drawer)
        clickableItem.onBindCallback = {
            val binding = it.binding
            val item = binding.mItem!!

            Logger.log("DRAWER_ICON_URL", item.iconURL)
            Glide.with(it.context).load(item.iconURL).into(binding.iconView)

            binding.titleView.text = item.title
        }
        // Clicks on links of any type other than "webview" do nothing.
        clickableItem.onClickCallback = {
            val item = it.binding.mItem!!

            if (item.linkResponse.type == "webview") {
                WebViewActivity.start(requireContext(), item.linkResponse.path, false)
            }
        }
        bindingAdapter.register(DrawerItemModel::class.java, clickableItem)
        bindingAdapter.attachTo(requireView().findViewById(R.id.drawerRecyclerView))
        adapter = bindingAdapter


        // Only the HMS suffix varies here, so an HMS build shows "v9.9-hms" and any other build
        // shows "v9.9".
        var appVersionString = "v9.9"

        if (AdvertisingIds.isHms) {
            appVersionString = "$appVersionString-hms"
        }

        getView()?.findViewById<TextView>(R.id.versionTextView)?.text = appVersionString
    }


}
