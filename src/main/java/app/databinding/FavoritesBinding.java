/*
 * Binds the favorites layout: mapBindings collects the root and fourteen views by id into one
 * array, the constructor casts them into BaseFavoritesBinding's parameters and keeps the root as
 * rootLayout here. The root view is tagged with this binding. dirtyFlags only tracks a pending
 * rebind; setVariable accepts id 2 as a ProductListViewModel.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.productlist.ProductListViewModel;

import com.app.sefamerve.R;

public class FavoritesBinding extends BaseFavoritesBinding  {

    /**
     * The fourteen ids fill slots 1 to 14; slot 0 is left for the root layout.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    // view id -> index in the mapped bindings array
    static {
        viewIdToIndex.put(R.id.optionsGroup, 1);
        viewIdToIndex.put(R.id.filterButton, 2);
        viewIdToIndex.put(R.id.filterImageView, 3);
        viewIdToIndex.put(R.id.filterButtonTextView, 4);
        viewIdToIndex.put(R.id.sortButton, 5);
        viewIdToIndex.put(R.id.sortImageView, 6);
        viewIdToIndex.put(R.id.sortButtonTextView, 7);
        viewIdToIndex.put(R.id.productListRecyclerView, 8);
        viewIdToIndex.put(R.id.emptyLayout, 9);
        viewIdToIndex.put(R.id.filterAndSortLayout, 10);
        viewIdToIndex.put(R.id.filtersExpandableListView, 11);
        viewIdToIndex.put(R.id.sortListRecyclerView, 12);
        viewIdToIndex.put(R.id.applyButton, 13);
        viewIdToIndex.put(R.id.progressBar, 14);
    }
    /**
     * Declared here because BaseFavoritesBinding's constructor stores none of the views it
     * receives.
     */
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;
    public FavoritesBinding(DataBindingComponent bindingComponent, View root) {
        // 15 covers slots 0 to 14: the root plus the fourteen mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, viewIdToIndex));
    }
    // bindings are mapped once and handed to the super constructor
    private FavoritesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the BaseFavoritesBinding parameter order, so slot numbers appear out of
        // order: 13 comes first for applyButton, and 12 comes last for sortListRecyclerView.
        super(bindingComponent, root, 0, (Button) bindings[13], (TextView) bindings[9], (RelativeLayout) bindings[10], (LinearLayout) bindings[2], (TextView) bindings[4], (ImageView) bindings[3], (ExpandableListView) bindings[11], (Group) bindings[1], (RecyclerView) bindings[8], (ProgressBar) bindings[14], (LinearLayout) bindings[5], (TextView) bindings[7], (ImageView) bindings[6], (RecyclerView) bindings[12]
        );
        // bindings[0] is cast here, not passed to super, since the base constructor has no
        // parameter for the root.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Storing the binding under R.id.dataBinding lets a data-binding lookup on root find it.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x2 marks a rebind as pending, so hasPendingBindings is true until executeBindings
            // runs.
            dirtyFlags  = 0x2L;
        }
        requestRebind();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags  = 0x0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return false
                || dirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            // A value of another type under id 2 throws ClassCastException here.
            ProductListViewModel productListModel = (ProductListViewModel) variable;
        }
        else {
            // Any other id changes nothing and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void invalidateAll() { synchronized (this) { dirtyFlags = 2L; } requestRebind(); }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
