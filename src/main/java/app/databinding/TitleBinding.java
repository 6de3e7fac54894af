/*
 * Maps a title row: a two-slot array holding the root constraint layout and one text view, of
 * which the base keeps only the layout. setVariable accepts a product list model under id 2
 * without storing it, and the pending-bind flag follows the same cycle as the other bindings: 2
 * after construction or invalidateAll, 0 after executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.R;
import com.app.sefamerve.fragment.productlist.ProductListModel;

import androidx.databinding.DataBindingComponent;

public class TitleBinding extends AbstractTitleBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;
    
    static {
        viewIds = new SparseIntArray();
        // The single mapped view takes slot 1, so with the root in slot 0 the array size below is
        // 2.
        TitleBinding.viewIds.put(R.id.titleTextView, 1);
    }
    
    public TitleBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, TitleBinding.viewIds));
    }
    
    private TitleBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        super(dataBindingComponent, view, 0, (ConstraintLayout) bindings[0], (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        // rootLayout is the slot 0 view the base stored; its tag is cleared before the binding is
        // attached under the dataBinding key.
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
            final ProductListModel productModel = (ProductListModel) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() { synchronized (this) { dirtyFlags = 2L; } requestRebind(); }

    /**
     * Returning false means no observed field change marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
