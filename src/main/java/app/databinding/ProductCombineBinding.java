/*
 * Concrete binding for a product combination card with an image, title, sizes list, two price text
 * views and an add-to-cart button. The public constructor maps seven slots, root ConstraintLayout
 * at 0 and the six ids at 1 to 6, and hands them to AbstractProductCombineBinding. dirtyFlags is 2
 * after construction or invalidateAll and 0 after executeBindings. setVariable stores a
 * ProductCombineModel under id 2 in productModel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sefamerve.R;
import com.app.sefamerve.api.response.ProductCombineModel;

public class ProductCombineBinding extends AbstractProductCombineBinding  {

    /**
     * Slot numbers here must match the casts in the private constructor: slot 3,
     * sizesRecyclerView, is cast to RecyclerView.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    // view id -> index in the mapped bindings array
    static {
        viewIdToIndex.put(R.id.imageView, 1);
        viewIdToIndex.put(R.id.titleTextView, 2);
        viewIdToIndex.put(R.id.sizesRecyclerView, 3);
        viewIdToIndex.put(R.id.priceMarketTextView, 4);
        viewIdToIndex.put(R.id.priceTextView, 5);
        viewIdToIndex.put(R.id.addToCartButton, 6);
    }
    /**
     * The constructor replaces -1 with 2.
     */
    public long dirtyFlags = -1L;
    public ProductCombineBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus the six mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdToIndex));
    }
    // bindings are mapped once and handed to the super constructor
    private ProductCombineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent: button (6), image (1), market price (4), price (5),
        // root (0), sizes list (3), title (2).
        super(bindingComponent, root, 0, (Button) bindings[6], (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[5], (ConstraintLayout) bindings[0], (RecyclerView) bindings[3], (TextView) bindings[2]
        );
        // rootLayout has already been set by the parent from slot 0.
        this.rootLayout.setTag(null);
        // Lets the binding be retrieved from its root view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Any nonzero value makes hasPendingBindings return true; 0x2 stays set until executeBindings()
            // clears it.
            dirtyFlags  = 0x2L;
        }
        // Schedules executeBindings, which clears the pending flag.
        requestRebind();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind; no view is updated.
            dirtyFlags  = 0x0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports whether a rebind is still pending.
            return false
                || dirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 2 is accepted; other ids return false and leave productModel unchanged.
        if (2 == variableId) {
            // A value of another type throws ClassCastException; dirtyFlags is not changed.
            productModel = (ProductCombineModel) variable;
        }
        else {
            // Unknown ids are reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void invalidateAll() { synchronized (this) { dirtyFlags = 2L; } requestRebind(); }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
