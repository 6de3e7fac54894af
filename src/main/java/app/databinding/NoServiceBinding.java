/*
 * Binds a no-service layout to BaseNoServiceBinding: a center Guideline, a title TextView and a
 * TextView mapped from noServiceButton, all under a root ConstraintLayout. Construction maps four
 * slots, passes them to the base class, tags the root with this binding and requests a rebind.
 * Variable id 2 is accepted after a cast to NoServiceViewModel. The dirty flags, guarded by the
 * instance lock, are 2 after construction or invalidateAll() and 0 after executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.noservice.listeners.NoServiceViewModel;

import com.app.sefamerve.R;

public class NoServiceBinding extends BaseNoServiceBinding {

    /**
     * Slot 1 is the guideline, 2 the title and 3 the button view; slot 0 is the root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Holds -1 only until the constructor sets it to 2.
     */
    public long dirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean result = false;

        if(2 == variableId) {
            // A value of another type throws ClassCastException here, while null passes; ids other
            // than 2 return false.
            NoServiceViewModel noServiceViewModel = (NoServiceViewModel) value;
            result = true;
        }
        return result;
    }

    public NoServiceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    // The layout's views are mapped once and handed over as an array
    private NoServiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed on in the order guideline from slot 1, button view from slot 3, title from slot
        // 2, root from slot 0.
        super(bindingComponent, root, 0, (Guideline) bindings[1], (TextView) bindings[3], (TextView) bindings[2], (ConstraintLayout) bindings[0]);
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Shares its lock with hasPendingBindings() and executeBindings().
        synchronized (this) {
            dirtyFlags = 2L;
        }
        // Requests executeBindings(), which clears the 2 written just above.
        requestRebind();
    }

    static {
        viewIdMap.put(R.id.centerGuideline, 1);
        viewIdMap.put(R.id.noServiceTitleTextView, 2);
        viewIdMap.put(R.id.noServiceButton, 3);

    }

    @Override
    public void setGuidelineHandler(@Nullable NoServiceViewModel noServiceViewModel) {

    }

    /**
     * Stays true from construction until executeBindings() sets the flags to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() { synchronized (this) { dirtyFlags = 2L; } requestRebind(); }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
