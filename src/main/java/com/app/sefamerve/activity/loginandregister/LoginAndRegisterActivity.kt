package com.app.sefamerve.activity.loginandregister

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import app.databinding.BaseLoginAndRegisterBinding
import app.pager.LoginRegisterPagerAdapter
import app.pager.FinishActivityClickListener
import app.pager.PagerViewModel
import app.pager.TabTextConfigurator
import app.ui.pushtoken.BaseActivity
import com.app.sefamerve.App
import com.app.sefamerve.R
import com.app.sefamerve.api.response.TranslationsModelResponse
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The login and register screen: a login tab and a register tab. A successful login or register
 * closes it with RESULT_OK; the close button closes it without.
 */
class LoginAndRegisterActivity : BaseActivity() {
    @JvmField
    val translations: TranslationsModelResponse = App.getTranslationsResponse()

    /** An e-mail or phone that the register page fills in ("" for none). */
    var preSelectedEmailOrPhone = ""

    val viewModel: PagerViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<BaseLoginAndRegisterBinding>(this, R.layout.activity_loginandregister)

        findViewById<Toolbar>(R.id.toolbar).run {
            navigationIcon = getDrawable(R.drawable.ic_close)
            setNavigationOnClickListener(FinishActivityClickListener(this@LoginAndRegisterActivity))
        }
        val viewPager = findViewById<ViewPager2>(R.id.loginAndRegisterViewPager2)
        viewPager.adapter = LoginRegisterPagerAdapter(this)
        TabLayoutMediator(findViewById<TabLayout>(R.id.tabLayout), viewPager, TabTextConfigurator(this)).attach()
    }
}
