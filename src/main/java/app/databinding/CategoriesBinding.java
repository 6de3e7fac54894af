/*
 * Binds the categories layout: mapBindings fills a three-slot array with the root constraint
 * layout, the expandable list and the progress bar, and the private constructor hands the list and
 * bar to the base class and keeps the root. The binding holds no data; dirtyFlags only tracks
 * whether a rebind is pending, with executeBindings clearing it and invalidateAll setting it again
 * before requestRebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.R;

import com.app.core.feature.categories.CategoriesViewModel;
import androidx.databinding.DataBindingComponent;

public class CategoriesBinding extends AbstractCategoriesBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;
    
    static {
        viewIds = new SparseIntArray();
        CategoriesBinding.viewIds.put(R.id.categoriesExpandableListView, 1);
        CategoriesBinding.viewIds.put(R.id.progressBar, 2);
    }
    
    public CategoriesBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, CategoriesBinding.viewIds));
    }
    
    private CategoriesBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        super(dataBindingComponent, view, 0, (ExpandableListView) bindings[1], (ProgressBar) bindings[2]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root layout's tag after mapping; the binding itself is attached under the
        // separate dataBinding key next.
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // Schedules a pass through executeBindings, which here just sets dirtyFlags to 0, so
        // hasPendingBindings turns false afterwards.
        this.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // The view model id is 2; other ids return false so callers know this binding ignored
        // them.
        if (2 == variableId) {
            // Only type-checked; the value is not kept.
            final CategoriesViewModel viewModel = (CategoriesViewModel) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() { synchronized (this) { dirtyFlags = 2L; } requestRebind(); }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
