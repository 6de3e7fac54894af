package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.discover.DiscoverBannerSliderModel;

import com.google.android.material.tabs.TabLayout;

/**
 * Abstract base for a banner slider binding holding a ViewPager, its TabLayout, a header text view
 * and the DiscoverBannerSliderModel shown.
 */
public abstract class BaseViewPagerBinding extends ViewDataBinding {
    public final TextView headerTextView;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public DiscoverBannerSliderModel viewModel;
    /**
     * Stores the pager, tabs and header as given; viewModel is not set here and stays null until
     * assigned.
     */
    public BaseViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewPager viewPager, TabLayout tabLayout, TextView headerTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.headerTextView = headerTextView;
    }
}
