/*
 * Binds a ConstraintLayout holding two TextViews, the pushToken view and the testTextView view, to
 * TestTokenBindingBase. The base receives slot 2 as pushTokenView, slot 0 as root and slot 1 as
 * testTextView. The dirty-flag word, guarded by the binding's lock, is non-zero after construction
 * or invalidateAll and 0 after executeBindings. setVariable returns true for every id.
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

public class TestTokenBinding extends TestTokenBindingBase  {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // testTextView is at slot 1 and pushToken at slot 2; slot 0 is the root.
        viewIds.put(R.id.testTextView, 1);
        viewIds.put(R.id.pushToken, 2);
    }
    public long dirtyFlags = -1;
    public TestTokenBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }
    private TestTokenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]);
        this.root.setTag(null);
        root.setTag(R.id.dataBinding,this);
        synchronized(this) {
            // Construction sets the value 1, while invalidateAll below sets 2; either non-zero
            // value makes hasPendingBindings return true.
            dirtyFlags = 0x1L;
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
        // Returns true for every variableId without reading variable.
        return variableSet;
    }

    @Override
    public void invalidateAll() { synchronized (this) { dirtyFlags = 2L; } requestRebind(); }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
