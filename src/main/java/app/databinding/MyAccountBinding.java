/*
 * Binds the account screen layout, a RecyclerView, a version TextView and a ProgressBar under a
 * root ConstraintLayout, through BaseRecyclerBinding. The constructor maps four slots and passes
 * three views to the base class. It keeps the root itself, tags it with this binding and requests
 * a rebind. Variable id 2 is accepted after a cast to MyAccountViewModel. The lock-guarded dirty
 * flags go to 2 on construction and invalidateAll(), and to 0 in executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.myaccount.viewmodel.MyAccountViewModel;

import com.app.sefamerve.R;

public class MyAccountBinding extends BaseRecyclerBinding {

    /**
     * Slots 1 to 3 are the recycler, the version text and the progress bar; slot 0 is the root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Holds -1 only until the constructor writes 2 under the lock.
     */
    public long dirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean result = false;

        if(2 == variableId) {
            // The cast throws ClassCastException for a value of another type, while null passes.
            MyAccountViewModel myAccountViewModel = (MyAccountViewModel) value;
            result = true;
        }
        return result;
    }

    public MyAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    // The layout's views are mapped once and handed over as an array
    private MyAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reordered for the super call as recycler from slot 1, progress bar from slot 3, version
        // text from slot 2.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (ProgressBar) bindings[3], (TextView) bindings[2]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Written under the same lock that hasPendingBindings() and executeBindings() take, so their reads see this value.
        synchronized (this) {
            dirtyFlags = 2L;
        }
        // Requests executeBindings(), which clears the 2 written above.
        requestRebind();
    }

    static {
        viewIdMap.put(R.id.myAccountRecyclerView, 1);
        viewIdMap.put(R.id.versionTextView, 2);
        viewIdMap.put(R.id.progressBar, 3);

    }

    /**
     * Stays true from construction, when the flags are 2, until executeBindings() clears them to 0.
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

    /**
     * No field change ever makes this binding dirty, since it always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
