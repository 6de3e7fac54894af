/*
 * Concrete binding for the no-connection screen. It maps three slots, the root ConstraintLayout at
 * 0, the image at 1 and the try-again button at 2, and passes them to BaseNoConnectionBinding.
 * dirtyFlags goes to 2 in the constructor and invalidateAll and back to 0 in executeBindings,
 * which is what hasPendingBindings reports. Variable id 2 is accepted as a NoConnectionViewModel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.noconnection.listeners.NoConnectionViewModel;

import com.app.sefamerve.R;

public class NoConnectionBinding extends BaseNoConnectionBinding  {

    /**
     * R.id.imgNoConnection becomes slot 1 and is passed as the ImageView; R.id.tryAgainButton
     * becomes slot 2.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    // view id -> index in the mapped bindings array
    static {
        viewIdToIndex.put(R.id.imgNoConnection, 1);
        viewIdToIndex.put(R.id.tryAgainButton, 2);
    }
    /**
     * Replaced with 2 in the constructor.
     */
    public long dirtyFlags = -1L;
    public NoConnectionBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus two mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdToIndex));
    }
    // bindings are mapped once and handed to the super constructor
    private NoConnectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Image, root, button: the base constructor's order, not slot order.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ConstraintLayout) bindings[0], (Button) bindings[2]
        );
        // The base constructor has already set rootLayout from slot 0.
        this.rootLayout.setTag(null);
        // Lets the binding be looked up from its root view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Set under the lock so hasPendingBindings reads true from here until executeBindings() clears it.
            dirtyFlags  = 0x2L;
        }
        // Schedules executeBindings to clear the pending flag.
        requestRebind();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view values are set; the rebind only clears the flags.
            dirtyFlags  = 0x0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag bit is set.
            return false
                || dirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 2 expects a NoConnectionViewModel; other ids return false.
        if (2 == variableId) {
            // A value of another type throws ClassCastException before true is returned.
            NoConnectionViewModel noConnectionHandler = (NoConnectionViewModel) variable;
        }
        else {
            // Unknown ids return false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNoConnectionHandler(NoConnectionViewModel noConnectionHandler) {

    }

    @Override
    public void invalidateAll() { synchronized (this) { dirtyFlags = 2L; } requestRebind(); }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
