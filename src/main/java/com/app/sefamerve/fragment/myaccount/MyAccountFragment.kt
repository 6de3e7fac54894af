/*
 * Shows the account menu and runs the login check and the logout flow. onViewCreated calls init,
 * which sends analytics, sets the version label and registers observers on two LiveData. After
 * that, onResume launches IsLoggedInCoroutine on every resume, so the observers are always
 * attached before a result can arrive. A successful check stores the customer id, identifies the
 * user to Insider and builds the menu. A failed check restarts MainActivity and opens
 * LoginAndRegisterActivity. A "rest_trigger" menu entry launches LogoutCoroutine, and its success
 * clears the login flag, resets stored preferences and restarts MainActivity; every other link
 * goes to LinkHelper.
 */
package com.app.sefamerve.fragment.myaccount

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.analytics.AppSettings
import app.analytics.AppUtils
import app.databinding.MenuItemBindingBase
import app.helper.LinkHelper
import app.inapp.AdvertisingIds
import app.myaccount.viewmodel.IsLoggedInCoroutine
import app.myaccount.viewmodel.LogoutCoroutine
import app.myaccount.viewmodel.MyAccountViewModel
import app.net.launchRequest
import app.ui.binding.BindingAdapter
import app.ui.binding.ClickableBindingItem
import app.util.Logger
import app.util.PreferenceStore
import com.app.sefamerve.App
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.app.sefamerve.activity.loginandregister.LoginAndRegisterActivity
import com.app.sefamerve.api.response.MenuItemResponse
import com.app.sefamerve.fragment.BaseFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.useinsider.insider.Insider
import com.useinsider.insider.InsiderIdentifiers
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MyAccountFragment : BaseFragment() {

    /**
     * Holds the most recently built adapter. initItems replaces it each time it runs.
     */
    private var adapter: BindingAdapter? = null
    /**
     * Refilled by initItems after every successful login check. Because that check repeats on
     * every resume, the list must be cleared first to avoid duplicate rows.
     */
    private val items = ArrayList<MenuItemResponse>()

    val viewModel: MyAccountViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(MyAccountViewModel::class, null, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_myaccount, container, false)
    }

    /**
     * Runs once per view creation. It must run before onResume's request so that the observers
     * registered in initObservers receive the first result.
     */
    private fun init() {

        if (!AdvertisingIds.isHms) {
            Log.e("track_screen", "AccountMenuScreen")
            val bundle = Bundle()
            bundle.putString("screenName", "AccountMenuScreen")
            FirebaseAnalytics.getInstance(AppUtils.getApp())
                .logEvent("screenView", bundle)
        }

        var appVersionString = "v9.9"

        if (AdvertisingIds.isHms) {
            appVersionString = "$appVersionString-hms"
        }

        getView()?.findViewById<TextView>(R.id.versionTextView)?.text = appVersionString

        initObservers()
    }

    /**
     * Each call rebuilds the list, creates a new adapter and attaches it to the RecyclerView
     * again. No diff against the previous list is made.
     */
    private fun initItems() {
        val appIndexResponse = App.getIndexResponse()

        items.clear()

        for (response in appIndexResponse.menus.account.menu_items) {
            items.add(response)
        }
        val bindingAdapter = BindingAdapter(items)
        val clickableItem = ClickableBindingItem<MenuItemBindingBase>(R.layout.item_myaccount)
        clickableItem.onBindCallback = {
            val binding = it.binding
            val item = binding.mMenuItem!!
            binding.titleView.text = item.name + " " + "\uf138"
        }
        clickableItem.onClickCallback = {
            val binding = it.binding
            val item = binding.mMenuItem!!
            if (item.link.type == "rest_trigger") {
                viewModel.emptyLiveData.launchRequest(LogoutCoroutine(viewModel));
            } else {
                LinkHelper.handleLink(it.itemView.context, item.link, requireActivity() as MainActivity)
            }

        }
        bindingAdapter.register(MenuItemResponse::class.java, clickableItem)
        bindingAdapter.attachTo(requireView().findViewById(R.id.myAccountRecyclerView))
        adapter = bindingAdapter

    }

    private fun initObservers() {

        // Observing with viewLifecycleOwner stops callbacks once the view is destroyed. A new view
        // registers fresh observers in init.
        viewModel.loginLiveData.observe(viewLifecycleOwner) {
            when (it.status) {
                // loading
                1 -> {
                    getView()?.findViewById<View>(R.id.progressBar)?.visibility = View.VISIBLE
                }

                // success
                2 -> {
                    getView()?.findViewById<View>(R.id.progressBar)?.visibility = View.GONE


                    val response = it.responseObject

                    Logger.log("isLoggedIn", response?.isSuccess )

                     // A null response is handled the same way as isSuccess being false, and both
                     // take the logged-out branch.
                     if (response != null && response.isSuccess) {
                        val customerId=response.customer_id
                        PreferenceStore.getInstance().putInt("SPPARAM_CUSTOMER_ID",customerId)
                         val insiderIdentifiers  =InsiderIdentifiers();
                        // The identifier is customer_id multiplied by 7 and turned into text; for
                        // example, 12 becomes "84". The same string is used for the user ID and
                        // for customer_key.
                        insiderIdentifiers.addUserID(""+customerId*7);
                        insiderIdentifiers.addCustomIdentifier("customer_key",""+customerId*7)
                        Insider.Instance.currentUser.login(insiderIdentifiers)
                        // The menu is only built after a successful check, so a failed or erroring
                        // check leaves the list empty.
                        initItems()
                    } else {

                        // A new MainActivity is started and the current one is finished before the
                        // login screen opens. AppSettings.isLoggedIn is not changed on this path.
                        AppUtils.startActivityByClass(MainActivity::class.java)
                        (requireActivity() as MainActivity).finish()
                        Insider.Instance.currentUser.logout()
                        AppUtils.startActivityByClass(LoginAndRegisterActivity::class.java)
                    }
                }

                // error
                3 -> {
                    getView()?.findViewById<View>(R.id.progressBar)?.visibility = View.GONE

                    Logger.logError(it.errorCode, it.errorMessage)
                    // On error only the progress bar is hidden. The menu and login state stay as
                    // they were.
                    AppUtils.logLiveData(it, requireActivity())
                }
            }
        }
        viewModel.emptyLiveData.observe(viewLifecycleOwner) {
            when (it.status) {
                // loading
                1 -> {
                    getView()?.findViewById<View>(R.id.progressBar)?.visibility = View.VISIBLE
                }

                // success
                2 -> {
                    getView()?.findViewById<View>(R.id.progressBar)?.visibility = View.GONE

                    val isSuccess = it.responseObject?.isSuccess

                    // A null result or a false result does nothing beyond hiding the progress bar,
                    // so the user stays on this screen still logged in.
                    if (isSuccess != null && isSuccess == true) {
                        val preferenceStore = PreferenceStore.getInstance()
                        // On logout all three preference flags are set to true.
                        preferenceStore.putBoolean("firstopenFilter", true)
                        preferenceStore.putBoolean("firstopenFilterFavorite", true)
                        PreferenceStore.getInstance().putBoolean("IS_FAVORITE", true)
                        // DrawerFragment reads this flag the next time its view is created. It
                        // then leaves out the entries that require login.
                        AppSettings.isLoggedIn = false
                        val insider = Insider.Instance
                        insider.currentUser.logout()
                        insider.tagEvent("logout").build()

                        // Starting a new MainActivity and finishing this one rebuilds the UI in
                        // the logged-out state.
                        AppUtils.startActivityByClass(MainActivity::class.java)
                        (requireActivity() as MainActivity).finish()
                    }
                }

                // error
                3 -> {
                    getView()?.findViewById<View>(R.id.progressBar)?.visibility = View.GONE

                    Logger.logError(it.errorCode, it.errorMessage)
                    AppUtils.logLiveData(it, requireActivity())
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()



        Logger.log("sadasdasdasd" , "OnResume")
        // The check runs again on every resume, for example after returning from
        // LoginAndRegisterActivity, so the menu is rebuilt each time it succeeds.
        viewModel.loginLiveData.launchRequest(IsLoggedInCoroutine(viewModel));
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
        (requireActivity() as? MainActivity)?.setToolbarVisible(true)
    }

}
