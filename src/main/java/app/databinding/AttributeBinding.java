/*
 * Binds an attribute row: the public constructor has ViewDataBinding.mapBindings collect the row's
 * views into a three-slot array, and the private one casts the slots into fields and registers the
 * binding on the view. dirtyFlags marks a pending bind; construction and invalidateAll set it to 2
 * and call requestRebind, while executeBindings only resets it to 0 without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.R;
import com.app.sefamerve.api.response.AttributeResponse;

import androidx.databinding.DataBindingComponent;

public class AttributeBinding extends AbstractAttributeBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;
    public final LinearLayout rootLayout;
    
    static {
        viewIds = new SparseIntArray();
        // The numbers are array slots: the title lands in 1 and the value in 2, leaving 0 for the
        // root layout, hence the size 3 below.
        AttributeBinding.viewIds.put(R.id.productDetailTitleTextView, 1);
        AttributeBinding.viewIds.put(R.id.productDetailValueTextView, 2);
    }
    
    public AttributeBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, AttributeBinding.viewIds));
    }
    
    private AttributeBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        super(dataBindingComponent, view, 0, (TextView) bindings[1], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores the binding under the dataBinding tag key so it can be fetched back from the view
        // later.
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
        // Only id 2 is accepted; other ids return false and leave attribute unchanged.
        if (2 == variableId) {
            this.attribute = (AttributeResponse) variable;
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
