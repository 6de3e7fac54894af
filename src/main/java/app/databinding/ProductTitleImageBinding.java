/*
 * Maps an image, a title and their constraint layout into a three-slot array, passing all three up
 * though the base keeps only the layout. No data reaches the views: setVariable checks the
 * CombineListItemModel type for id 1, and executeBindings only clears the dirtyFlags that
 * construction and invalidateAll set to 2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.R;
import app.combinelist.CombineListItemModel;

import androidx.databinding.DataBindingComponent;

public class ProductTitleImageBinding extends AbstractProductTitleImageBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;
    
    static {
        viewIds = new SparseIntArray();
        ProductTitleImageBinding.viewIds.put(R.id.imageView, 1);
        // The image takes slot 1 and the title slot 2; slot 0 is the layout, so the array size is
        // 3.
        ProductTitleImageBinding.viewIds.put(R.id.titleTextView, 2);
    }
    
    public ProductTitleImageBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, ProductTitleImageBinding.viewIds));
    }
    
    private ProductTitleImageBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        super(dataBindingComponent, view, 0, (ImageView) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        // constraintLayout is the slot 0 view stored by the base constructor; its tag is cleared
        // here.
        this.constraintLayout.setTag(null);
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
        // Id 1 is the only accepted id; any other returns false.
        if (1 == variableId) {
            // Only type-checked; the value is not kept.
            final CombineListItemModel productModel = (CombineListItemModel) variable;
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
