/*
 * Concrete binding for the discover layout. It maps the root, the RecyclerView and the
 * ProgressBar, then registers itself on the root view. A single dirty flag tracks pending work:
 * the constructor and invalidateAll set it to 2 and request a rebind, executeBindings clears it to
 * 0, and hasPendingBindings reports whether it is non-zero. setVariable accepts a
 * DiscoverViewModel under id 2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.discover.DiscoverViewModel;
import com.app.sefamerve.R;

public class DiscoverBinding extends AbstractDiscoverBinding {
    /**
     * The RecyclerView goes in slot 1 and the ProgressBar in slot 2, with the root at 0, giving a
     * mapped array of size 3.
     */
    public static final SparseIntArray viewIdsByIndex = new SparseIntArray();
    public long dirtyFlags = -1;
    /**
     * Declared here because AbstractDiscoverBinding keeps no root field; it is filled from slot 0.
     */
    public final ConstraintLayout rootLayout;

    static {
        viewIdsByIndex.put(R.id.discoverRecyclerView, 1);
        viewIdsByIndex.put(R.id.progressBar, 2);
    }

    public DiscoverBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIdsByIndex));
    }

    // bindings holds the mapped views by index, the root at index 0
    private DiscoverBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts must match viewIdsByIndex: slot 1 is the list and slot 2 the progress bar.
        super(bindingComponent, view, 0, (RecyclerView) bindings[1], (ProgressBar) bindings[2]);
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
        // Only id 2 is claimed; for any other id the method returns false.
        if (2 == variableId) {
            DiscoverViewModel discoverViewModel = (DiscoverViewModel) variable;
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() { synchronized (this) { dirtyFlags = 2L; } requestRebind(); }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
