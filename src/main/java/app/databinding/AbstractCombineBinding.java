/*
 * Base binding for a layout with a tab strip and a ViewPager2 inside a constraint root. It keeps
 * all three views as final fields, plus a mutable combineModel slot that CombineBinding fills from
 * setVariable.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.app.sefamerve.api.response.CombineModelResponse;
import com.google.android.material.tabs.TabLayout;

public abstract class AbstractCombineBinding extends ViewDataBinding {
    public CombineModelResponse combineModel;
    public final ConstraintLayout rootLayout;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    /**
     * The arguments arrive pager first, then root, then tabs, and each is stored in its same-named
     * field.
     */
    public AbstractCombineBinding(Object bindingComponent, View root, int localFieldCount, ViewPager2 viewPager, ConstraintLayout rootLayout, TabLayout tabLayout) {
        super(bindingComponent, root, localFieldCount);
        this.viewPager = viewPager;
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
    }
}
