/*
 * Maps the combine list screen's views for code that uses them directly; the binding pushes no
 * data into them. The public constructor asks mapBindings for a fifteen-slot array, and the
 * private constructor casts each slot to its widget type and passes them to the base constructor.
 * dirtyFlags is the only state: set to 2 on construction and in invalidateAll, each followed by
 * requestRebind, and reset to 0 by executeBindings, which is what hasPendingBindings reports.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sefamerve.R;

import app.combinelist.CombineListViewModel;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the combine list screen: option buttons, filter list, sort list, combine list,
 * empty state and progress bar.
 */
public class CombineListBinding extends AbstractCombineListBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;
    
    static {
        viewIds = new SparseIntArray();
        // Each number is the slot the matching view takes in the mapped array; they run from 1 to
        // 14, so with the root in slot 0 the array needs 15 entries, and a layout missing one of
        // these ids leaves its slot null.
        CombineListBinding.viewIds.put(R.id.optionsGroup, 1);
        CombineListBinding.viewIds.put(R.id.filterButton, 2);
        CombineListBinding.viewIds.put(R.id.filterImageView, 3);
        CombineListBinding.viewIds.put(R.id.filterButtonTextView, 4);
        CombineListBinding.viewIds.put(R.id.sortButton, 5);
        CombineListBinding.viewIds.put(R.id.sortImageView, 6);
        CombineListBinding.viewIds.put(R.id.sortButtonTextView, 7);
        CombineListBinding.viewIds.put(R.id.emptyLayout, 8);
        CombineListBinding.viewIds.put(R.id.filterAndSortLayout, 9);
        CombineListBinding.viewIds.put(R.id.filtersExpandableListView, 10);
        CombineListBinding.viewIds.put(R.id.sortListRecyclerView, 11);
        CombineListBinding.viewIds.put(R.id.applyButton, 12);
        CombineListBinding.viewIds.put(R.id.combineListRecyclerView, 13);
        CombineListBinding.viewIds.put(R.id.progressBar, 14);
    }
    
    public CombineListBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // The 15 must stay one more than the highest slot above, or the indexing in the next
        // constructor goes past the end of the array.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 15, null, CombineListBinding.viewIds));
    }
    
    private CombineListBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: for example the
        // apply button from slot 12 comes first and the root layout from slot 0 comes last; a slot
        // cast to the wrong widget type throws ClassCastException here.
        super(dataBindingComponent, view, 0, (Button) bindings[12], (RecyclerView) bindings[13], (TextView) bindings[8], (RelativeLayout) bindings[9],
                (LinearLayout) bindings[2], (TextView) bindings[4], (ImageView) bindings[3], (ExpandableListView) bindings[10], (Group) bindings[1],
                (ProgressBar) bindings[14], (LinearLayout) bindings[5], (TextView) bindings[7], (ImageView) bindings[6], (RecyclerView) bindings[11],
                (ConstraintLayout) bindings[0]);
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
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
        if (2 == variableId) {
            // Only type-checked; the value is not kept.
            final CombineListViewModel viewModel = (CombineListViewModel) variable;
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
