/*
 * Ties a ConstraintLayout screen holding a status layout and a RecyclerView to
 * RecyclerBindingBase. The public constructor maps the inflated tree into a three-slot array, and
 * the private one splits that array between the base and root. A single dirty-flag word is guarded
 * by the binding's own lock. Construction and invalidateAll set it to 2, hasPendingBindings
 * reports it while it is non-zero, and executeBindings resets it to 0 without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sefamerve.R;

import com.app.core.feature.autocomplete.AutoCompleteViewModel;

public class AutoCompleteBinding extends RecyclerBindingBase  {

    /**
     * Maps each view id to its array slot; slot 0 has no entry because the constructor reads it as
     * the root.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.statusView, 1);
        viewIds.put(R.id.autoCompleteFragmentRecyclerView, 2);
    }
    @androidx.annotation.NonNull
    public final ConstraintLayout root;
    /**
     * The -1 never outlives construction: field initializers run after the super call, and the
     * constructor body then writes 2.
     */
    public long dirtyFlags = -1;
    public AutoCompleteBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }
    private AutoCompleteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match viewIds, with the RecyclerView at 2 and the status layout at 1; if
        // they were swapped, the casts would throw ClassCastException.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (ConstraintLayout) bindings[1]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        root.setTag(R.id.dataBinding,this);
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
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
        // A non-null value that is not an AutoCompleteViewModel throws ClassCastException; any id
        // other than 2 returns false.
        if (2 == variableId) {
            AutoCompleteViewModel viewModel = (AutoCompleteViewModel) variable;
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
