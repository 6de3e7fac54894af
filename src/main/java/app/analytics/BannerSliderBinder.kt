package app.analytics

import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import android.view.ViewGroup

import app.databinding.BaseViewPagerBinding
import app.discover.BannerPagerAdapter
import app.ui.binding.BindingViewHolder

import com.app.sefamerve.MainActivity

class BannerSliderBinder(private val mainActivity: MainActivity) : (BindingViewHolder<*>) -> Unit {

    override fun invoke(main: BindingViewHolder<*>) {

        val view = (main.binding as BaseViewPagerBinding)
        val viewModel = view.model!!

        val viewPager = view.bannerSliderViewPager

        // When there is a title, it is shown, the pager gets an 8dp bottom margin and the tab dots
        // are hidden. Without a title, the tabs are shown instead.
        val isTabVisible: Boolean = if (viewModel.title.isNotEmpty()) {
            view.titleTextView.setText(viewModel.title)
            view.titleTextView.setVisibility(View.VISIBLE)

            val marginParams = viewPager.layoutParams as ViewGroup.MarginLayoutParams
            marginParams.setMargins(0.dp, 0.dp, 0.dp, 8.dp)
            viewPager.layoutParams = marginParams
            false

        } else {
            view.titleTextView.setVisibility(View.GONE)
            true
        }

        val viewParam = viewPager.layoutParams as ConstraintLayout.LayoutParams
        // Height is screen width x contentRatio / ratio of the first item, e.g. 1080 x 1.0 / 2.0 =
        // 540px. This needs a non-empty items list.
        viewParam.height =
            ((AppUtils.getScreenWidth() * (viewModel.contentRatio)) / (viewModel.items[0].ratio)).toInt()

        view.bannerSliderViewPager.layoutParams = viewParam

        viewPager.adapter = BannerPagerAdapter(
            mainActivity,
            viewModel.items,
            viewModel.contentRatio.toFloat()
        )
        // Keeps three pages on each side alive.
        viewPager.setOffscreenPageLimit(3)
        if (isTabVisible) {
            view.tabLayout.setVisibility(View.VISIBLE)
            view.tabLayout.setupWithViewPager(view.bannerSliderViewPager)
        } else {
            view.tabLayout.setVisibility(View.GONE)
        }
    }
}
