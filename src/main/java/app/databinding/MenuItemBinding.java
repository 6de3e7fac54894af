/*
 * Binds a menu row, a ConstraintLayout with a title TextView, to MenuItemBindingBase. The base
 * receives only the title view from slot 1, and this class keeps slot 0 in its own root field. A
 * MenuItemResponse set through id 2 lands in mMenuItem. The dirty-flag word, guarded by the
 * binding's own lock, drives hasPendingBindings until executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.R;
import com.app.sefamerve.api.response.MenuItemResponse;

public class MenuItemBinding extends MenuItemBindingBase  {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Slot 1 is the title; slot 0, the root, needs no entry.
        viewIds.put(R.id.titleTextView, 1);
    }
    @androidx.annotation.NonNull
    public final ConstraintLayout root;
    public long dirtyFlags = -1;
    public MenuItemBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Two slots, matching one viewIds entry plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIds));
    }
    private MenuItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]);
        // Assigned from slot 0 so the next line can clear its tag.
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
        if (2 == variableId) {
            // Null clears mMenuItem; any other type throws ClassCastException.
            mMenuItem = (MenuItemResponse) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Writes 2, the same value the constructor sets, so hasPendingBindings returns true until the
     * scheduled pass runs.
     */
    @Override
    public void invalidateAll() { synchronized (this) { dirtyFlags = 2L; } requestRebind(); }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
