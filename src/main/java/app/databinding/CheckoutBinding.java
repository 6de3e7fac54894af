/*
 * Binds the checkout layout's back and checkout buttons and root layout, passing all three from
 * the mapped array to the base constructor that stores them. The binding writes nothing to the
 * views; it only tracks a pending-bind flag that construction and invalidateAll raise and
 * executeBindings lowers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.R;

import app.belneto.listeners.BelneToPlaceholder;
import androidx.databinding.DataBindingComponent;

public class CheckoutBinding extends AbstractCheckoutBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;
    
    static {
        viewIds = new SparseIntArray();
        // The back button goes to slot 1 and the checkout button to slot 2; the root takes slot 0,
        // matching the array size of 3 below.
        CheckoutBinding.viewIds.put(R.id.backButton, 1);
        CheckoutBinding.viewIds.put(R.id.checkoutButton, 2);
    }
    
    public CheckoutBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, CheckoutBinding.viewIds));
    }
    
    private CheckoutBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // Arguments follow the base constructor's order (back, checkout, root), not the slot
        // order, so the root from slot 0 comes last.
        super(dataBindingComponent, view, 0, (Button) bindings[1], (Button) bindings[2], (ConstraintLayout) bindings[0]);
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
        // Id 2 returns true after the cast; a value of another type throws ClassCastException, and
        // null passes.
        if (2 == variableId) {
            // Only type-checked; the value is not kept.
            final BelneToPlaceholder placeholder = (BelneToPlaceholder) variable;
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
