/*
 * Binds a recommended-products section, a ConstraintLayout with a heading TextView and a
 * RecyclerView, to RelatedProductsBindingBase. The mapped array hands slots 2, 1 and 0 to the base
 * in that order, and the base's rootLayout is then used for tag setup. The list value for id 2
 * goes into relatedProducts. The dirty-flag word, guarded by the binding's lock, drives
 * hasPendingBindings until executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sefamerve.R;
import com.app.sefamerve.api.response.RelatedProductResponseList;

public class RecommendedProductsBinding extends RelatedProductsBindingBase  {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // The heading is at slot 1 and the list at slot 2; slot 0 is the root.
        viewIds.put(R.id.recommendedProductsTextView, 1);
        viewIds.put(R.id.recommendedProductsRecyclerView, 2);
    }
    public long dirtyFlags = -1;
    public RecommendedProductsBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Three slots, for the root and the two mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }
    private RecommendedProductsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: the RecyclerView (slot 2) comes first, the
        // TextView (slot 1) second and the root (slot 0) last.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (TextView) bindings[1]
                , (ConstraintLayout) bindings[0]);
        // rootLayout comes from the base; root on the next line is the View parameter.
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding,this);
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        // The scheduled pass ends in executeBindings, which resets dirtyFlags to 0.
        requestRebind();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0x0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is taken, and any other id returns false. A null value clears
        // relatedProducts.
        if (2 == variableId) {
            relatedProducts = (RelatedProductResponseList) variable;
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
