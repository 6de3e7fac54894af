/*
 * Concrete binding for the drawer layout. It maps the root, a status view, the drawer list, the
 * close button and the version text out of the inflated view, then registers itself on the root.
 * The constructor and invalidateAll mark the binding dirty with 2 and request a rebind,
 * executeBindings resets the flag to 0, and hasPendingBindings reports any non-zero value.
 * setVariable accepts a DrawerViewModel under id 2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.drawer.DrawerViewModel;
import com.app.sefamerve.R;

public class DrawerBinding extends AbstractDrawerBinding {
    public static final SparseIntArray viewIdsByIndex = new SparseIntArray();
    public long dirtyFlags = -1;
    /**
     * Declared here because AbstractDrawerBinding stores no views; it is filled from slot 0.
     */
    public final ConstraintLayout rootLayout;

    static {
        // Slots are status view 1, list 2, close button 3 and version text 4; the root is 0, so
        // the array size is 5.
        viewIdsByIndex.put(R.id.statusView, 1);
        viewIdsByIndex.put(R.id.drawerRecyclerView, 2);
        viewIdsByIndex.put(R.id.closeDrawerButton, 3);
        viewIdsByIndex.put(R.id.versionTextView, 4);
    }

    public DrawerBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIdsByIndex));
    }

    // bindings holds the mapped views by index, the root at index 0
    private DrawerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // statusView is also a ConstraintLayout, but it sits at slot 1 and must not be confused
        // with the root at slot 0.
        super(bindingComponent, view, 0, (ImageView) bindings[3], (RecyclerView) bindings[2],
                (ConstraintLayout) bindings[1], (TextView) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 2 returns false.
        if (2 == variableId) {
            DrawerViewModel drawerViewModel = (DrawerViewModel) variable;
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() { synchronized (this) { dirtyFlags = 2L; } requestRebind(); }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
