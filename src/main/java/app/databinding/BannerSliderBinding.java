/*
 * Binds a banner-slider layout, a title TextView, a ViewPager and a TabLayout under a root
 * ConstraintLayout, to a DiscoverBannerSliderModel. The public constructor finds the views through
 * viewIdMap. The private constructor hands them to BaseViewPagerBinding, tags the root view with
 * this binding and requests a rebind. dirtyFlags is guarded by the instance lock: it is set to 2
 * on construction and by invalidateAll(), and cleared to 0 by executeBindings().
 * hasPendingBindings() reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.discover.DiscoverBannerSliderModel;

import com.app.sefamerve.R;
import com.google.android.material.tabs.TabLayout;

public class BannerSliderBinding extends BaseViewPagerBinding {

    /**
     * Maps each child view id to its slot in the bindings array; slot 0 holds the root layout,
     * which has no entry here.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Starts as -1, with all bits set, and is replaced by 2 in the constructor before
     * hasPendingBindings() can read it.
     */
    public long dirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Only variable id 2 is accepted and any other id returns false; a value of another type
        // throws ClassCastException, while null is stored as is.
        if(2 == variableId) {
            this.viewModel = (DiscoverBannerSliderModel) value;
            return true;
        }
        return false;
    }

    public BannerSliderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped: 0 the root, 1 the title, 2 the pager, 3 the tabs, as set in
        // viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    // The layout's views are mapped once and handed over as an array
    private BannerSliderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super call reorders the slots as pager from 2, tabs from 3, title from 1;
        // localFieldCount 0 means no observable fields are tracked.
        super(bindingComponent, root, 0, (ViewPager) bindings[2], (TabLayout) bindings[3], (TextView) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Taken under the lock shared with hasPendingBindings() and executeBindings().
        synchronized (this) {
            dirtyFlags = 2L;
        }
        // Schedules executeBindings(), which clears the flags written just above.
        requestRebind();
    }

    static {
        viewIdMap.put(R.id.titleTextView, 1);
        viewIdMap.put(R.id.bannerSliderViewPager, 2);
        viewIdMap.put(R.id.tabLayout, 3);

    }

    /**
     * Stays true until executeBindings() sets the flags to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clearing the flags under the lock turns hasPendingBindings() false until the next
     * invalidateAll().
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() { synchronized (this) { dirtyFlags = 2L; } requestRebind(); }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
