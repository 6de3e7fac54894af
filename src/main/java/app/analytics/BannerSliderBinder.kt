package app.analytics

import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import android.view.ViewGroup

import app.databinding.BaseViewPagerBinding
import app.discover.BannerPagerAdapter
import app.ui.binding.BindingViewHolder

import com.app.sefamerve.MainActivity

class BannerSliderBinder(private val mainActivity: MainActivity) : (BindingViewHolder<*>) -> Unit {

    override fun invoke(holder: BindingViewHolder<*>) {

        val binding = (holder.binding as BaseViewPagerBinding)
        val viewModel = binding.viewModel!!

        val viewPager = binding.viewPager

        // When there is a title, it is shown, the pager gets an 8dp bottom margin and the tab dots
        // are hidden. Without a title, the margin goes back to 0 and the tabs are shown instead.
        val isTabVisible: Boolean = if (viewModel.title.isNotEmpty()) {
            binding.headerTextView.setText(viewModel.title)
            binding.headerTextView.setVisibility(View.VISIBLE)

            val marginParams = viewPager.layoutParams as ViewGroup.MarginLayoutParams
            marginParams.setMargins(dipToPx(0), dipToPx(0), dipToPx(0), dipToPx(8))
            viewPager.layoutParams = marginParams
            false

        } else {
            binding.headerTextView.setVisibility(View.GONE)
            (viewPager.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0
            true
        }

        val viewParam = viewPager.layoutParams as ConstraintLayout.LayoutParams
        // Height is screen width x content_ratio / ratio of the first item, e.g. 1080 x 1.0 / 2.0 =
        // 540px. This needs a non-empty items list.
        viewParam.height =
            ((AppUtils.getScreenWidth() * (viewModel.content_ratio)) / (viewModel.items[0].ratio)).toInt()

        binding.viewPager.layoutParams = viewParam

        viewPager.adapter = BannerPagerAdapter(
            mainActivity,
            viewModel.items,
            viewModel.content_ratio.toFloat()
        )
        // Keeps three pages on each side alive.
        viewPager.setOffscreenPageLimit(3)
        if (isTabVisible) {
            binding.tabLayout.setVisibility(View.VISIBLE)
            binding.tabLayout.setupWithViewPager(binding.viewPager)
        } else {
            binding.tabLayout.setVisibility(View.GONE)
        }
    }
}
