/*
 * Concrete binding for a full image view. It maps two slots, the root ConstraintLayout at 0 and
 * the PhotoView at 1, and passes them to BaseImageBinding. dirtyFlags is 2 after construction or
 * invalidateAll and 0 after executeBindings, which is all hasPendingBindings reports. setVariable
 * stores an ImageResponse under id 2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.R;
import com.app.sefamerve.api.response.ImageResponse;
import com.github.chrisbanes.photoview.PhotoView;

public class ImageBinding extends BaseImageBinding  {

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    // view id -> index in the mapped bindings array
    static {
        // R.id.imageView becomes slot 1, which the constructor casts to PhotoView.
        viewIdToIndex.put(R.id.imageView, 1);
    }
    /**
     * Replaced with 2 by the constructor.
     */
    public long dirtyFlags = -1L;
    public ImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdToIndex));
    }
    // bindings are mapped once and handed to the super constructor
    private ImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // PhotoView first, root second, matching the base constructor.
        super(bindingComponent, root, 0, (PhotoView) bindings[1], (ConstraintLayout) bindings[0]
        );
        // rootLayout was already assigned by the base constructor from slot 0.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Marks a rebind pending before requestRebind schedules it.
            dirtyFlags  = 0x2L;
        }
        requestRebind();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags makes hasPendingBindings return false.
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
        // Only id 2 is accepted; any other id returns false and mImage is left unchanged.
        if (2 == variableId) {
            mImage = (ImageResponse) variable;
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
