/*
 * Concrete binding for the product list screen with filter and sort controls, the product list, a
 * filter and sort panel and a progress bar. viewIdMap assigns 14 ids to slots 1 to 14; the
 * constructor maps 15 slots, the root ConstraintLayout at 0, and passes the views to
 * ProductListBindingBase. dirtyFlags is set to 2 by the constructor and invalidateAll and cleared
 * by executeBindings, which is the only thing hasPendingBindings checks. setVariable accepts a
 * ProductListViewModel under id 2.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.productlist.ProductListViewModel;

import com.app.sefamerve.R;

public class ProductListBinding extends ProductListBindingBase {

    /**
     * Filled by the static block below, which runs after this initializer and before any instance
     * is created.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * The int -1 widens to -1L; the constructor replaces it with 2.
     */
    public long dirtyFlags = -1;

    @Override
    public boolean setVariable(int variableId, @Nullable java.lang.Object value) {
        // Starts false, so only id 2 is reported as set.
        boolean result = false;

        if(2 == variableId) {
            // A value of another type throws ClassCastException before result is set to true.
            ProductListViewModel productListViewModel = (ProductListViewModel) value;
            result = true;
        }
        // Accepting the value leaves dirtyFlags unchanged, so no rebind is requested here.
        return result;
    }

    public ProductListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root plus the 14 ids in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, viewIdMap));
    }

    // The layout's views are mapped once and handed over as an array
    private ProductListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order: R.id.applyButton maps to 13 and comes first
        // as a Button, and the root at slot 0 comes last.
        super(bindingComponent, root, 0, (Button) bindings[13], (TextView) bindings[9], (RelativeLayout) bindings[10], (LinearLayout) bindings[2], (TextView) bindings[4], (ImageView) bindings[3], (ExpandableListView) bindings[11], (Group) bindings[1], (RecyclerView) bindings[8], (ProgressBar) bindings[14], (LinearLayout) bindings[5], (TextView) bindings[7], (ImageView) bindings[6], (RecyclerView) bindings[12], (ConstraintLayout) bindings[0]);
        // rootLayout was set by the parent from slot 0.
        rootLayout.setTag(null);
        // Lets the binding be retrieved from its root view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Nonzero, so hasPendingBindings is true until executeBindings runs.
            dirtyFlags = 2L;
        }
        // Schedules executeBindings to clear the flag.
        requestRebind();
    }

    static {
        // Slot numbers here must match the casts in the private constructor; slot 1, optionsGroup,
        // is cast to Group.
        viewIdMap.put(R.id.optionsGroup, 1);
        viewIdMap.put(R.id.filterButton, 2);
        viewIdMap.put(R.id.filterImageView, 3);
        viewIdMap.put(R.id.filterButtonTextView, 4);
        viewIdMap.put(R.id.sortButton, 5);
        viewIdMap.put(R.id.sortImageView, 6);
        viewIdMap.put(R.id.sortButtonTextView, 7);
        viewIdMap.put(R.id.productListRecyclerView, 8);
        viewIdMap.put(R.id.emptyLayout, 9);
        viewIdMap.put(R.id.filterAndSortLayout, 10);
        viewIdMap.put(R.id.filtersExpandableListView, 11);
        viewIdMap.put(R.id.sortListRecyclerView, 12);
        viewIdMap.put(R.id.applyButton, 13);
        // The highest slot is 14, so the 15-slot array leaves exactly one slot, 0, for the root.
        viewIdMap.put(R.id.progressBar, 14);

    }

    /**
     * Stays true from construction until executeBindings() sets the flags to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view is updated; clearing the flags ends the rebind.
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() { synchronized (this) { dirtyFlags = 2L; } requestRebind(); }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
