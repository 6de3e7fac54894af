/*
 * Binds one size-attribute row, a LinearLayout with title and value TextViews, to
 * SizeAttributeBindingBase. Slots 0, 1 and 2 map in order to the base's root, title and value
 * views. A ModelSizesAttributeResponse passed for id 2 is stored in mSizes. The dirtyFlags word,
 * guarded by the binding's lock, is 2 after construction or invalidateAll and 0 after
 * executeBindings, which writes to no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.R;
import com.app.sefamerve.api.response.ModelSizesAttributeResponse;

public class SizeAttributeBinding extends SizeAttributeBindingBase  {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // The title is at slot 1 and the value at slot 2; both are TextViews, so swapping these
        // entries still casts fine but puts each view in the other's field.
        viewIds.put(R.id.titleTextView, 1);
        viewIds.put(R.id.valueTextView, 2);
    }
    public long dirtyFlags = -1;
    public SizeAttributeBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }
    private SizeAttributeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (TextView) bindings[1]
                , (TextView) bindings[2]);
        // The base set this.root from slot 0 during the super call.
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
            // Null clears mSizes; a value of another type throws ClassCastException.
            mSizes = (ModelSizesAttributeResponse) variable;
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
