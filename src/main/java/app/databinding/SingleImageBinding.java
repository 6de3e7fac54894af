/*
 * Concrete binding for a layout whose root is a single ImageView showing a DiscoverBannerModel. It
 * needs no id map: it maps one slot and hands that view to BaseSingleImageBinding. dirtyFlags is 2
 * after construction or invalidateAll and 0 after executeBindings. setVariable stores the model
 * under id 2.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.discover.DiscoverBannerModel;

import com.app.sefamerve.R;

public class SingleImageBinding extends BaseSingleImageBinding  {

    /**
     * The constructor replaces -1 with 2.
     */
    public long dirtyFlags = -1L;
    public SingleImageBinding(DataBindingComponent bindingComponent, View root) {
        // The root is the ImageView itself, so a one-slot array with no id map is enough and slot
        // 0 is cast straight to ImageView.
        super(bindingComponent, root, 0, (ImageView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
        );
        // imageView is the root, so this clears the root's layout tag before the next line adds
        // the binding tag.
        this.imageView.setTag(null);
        // Lets the binding be found from its root view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Marks a rebind pending until executeBindings runs.
            dirtyFlags  = 0x2L;
        }
        // Schedules executeBindings, which clears the flag.
        requestRebind();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions are evaluated; clearing the flags is the whole rebind.
            dirtyFlags  = 0x0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return false
                || dirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 2 sets viewModel and returns true; a value of another type throws
        // ClassCastException, and dirtyFlags is not changed.
        if (2 == variableId) {
            viewModel = (DiscoverBannerModel) variable;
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
