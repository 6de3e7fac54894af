/*
 * Abstract base for the login and register binding; its constructor hands only the component, root
 * and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.pager.PagerViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class BaseLoginAndRegisterBinding extends ViewDataBinding {

    /**
     * None of the four views and no root layout are stored here, so a subclass keeps any that it
     * needs.
     */
    public BaseLoginAndRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, View include, ViewPager2 loginAndRegisterViewPager2, TabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);

    }
    /**
     * LoginAndRegisterBinding overrides this; it is separate from setVariable, which also accepts a
     * PagerViewModel under id 2.
     */
    public abstract void setMainHandler(PagerViewModel mainHandler);


}
