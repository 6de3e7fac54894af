/*
 * Concrete binding for a screen with an app bar, an included layout, a tab layout and a
 * ViewPager2. Its five-slot mapped array holds the root ConstraintLayout at 0 and the four ids at
 * 1 to 4; the root stays in this class and the rest go to BaseLoginAndRegisterBinding. dirtyFlags
 * is 2 after construction or invalidateAll and 0 after executeBindings. Variable id 2 is accepted
 * as a PagerViewModel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.pager.PagerViewModel;

import com.app.sefamerve.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class LoginAndRegisterBinding extends BaseLoginAndRegisterBinding  {

    /**
     * R.id.include maps to slot 1 and is passed on as a plain View.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    // view id -> index in the mapped bindings array
    static {
        viewIdToIndex.put(R.id.include, 1);
        viewIdToIndex.put(R.id.appBarLayout, 2);
        viewIdToIndex.put(R.id.tabLayout, 3);
        viewIdToIndex.put(R.id.loginAndRegisterViewPager2, 4);
    }
    /**
     * Declared here and set from slot 0, since the parent constructor receives only the four child
     * views.
     */
    public final ConstraintLayout rootLayout;
    /**
     * The constructor replaces -1 with 2.
     */
    public long dirtyFlags = -1L;
    public LoginAndRegisterBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdToIndex));
    }
    // bindings are mapped once and handed to the super constructor
    private LoginAndRegisterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows BaseLoginAndRegisterBinding: app bar (2), include (1), view pager (4), tab layout (3).
        super(bindingComponent, root, 0, (AppBarLayout) bindings[2], (View) bindings[1], (ViewPager2) bindings[4], (TabLayout) bindings[3]
        );
        // Must be assigned before the next line clears its tag.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Lets the binding be retrieved from its root view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Nonzero, so hasPendingBindings reports true until executeBindings runs.
            dirtyFlags  = 0x2L;
        }
        // Schedules executeBindings, which resets the flags to 0.
        requestRebind();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions are evaluated; clearing the flags completes the rebind.
            dirtyFlags  = 0x0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings.
            return false
                || dirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 2 expects a PagerViewModel; other ids return false.
        if (2 == variableId) {
            // A value of another type throws ClassCastException before true is returned.
            PagerViewModel mainHandler = (PagerViewModel) variable;
        }
        else {
            // Unknown ids are reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainHandler(PagerViewModel mainHandler) {

    }

    @Override
    public void invalidateAll() { synchronized (this) { dirtyFlags = 2L; } requestRebind(); }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
