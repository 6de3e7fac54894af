/*
 * Binds an image-item layout, a root ConstraintLayout holding one ImageView, to a
 * DiscoverBannerModel kept in the viewModel field of ImageItemBindingBase. Construction maps the
 * two views, passes them to the base class, tags the root with this binding and requests a rebind.
 * The dirty flags follow a lock-guarded cycle: they are 2 after construction or invalidateAll(),
 * and 0 after executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.discover.DiscoverBannerModel;

import com.app.sefamerve.R;

public class ImageItemBinding extends ImageItemBindingBase {

    /**
     * Holds only R.id.imageView, at slot 1; the root layout takes slot 0.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if(2 == variableId) {
            // Stores the cast value in the base-class field; any id other than 2 leaves the field
            // unchanged and returns false.
            this.viewModel = (DiscoverBannerModel) value;
            return true;
        }
        return false;
    }

    public ImageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: 0 the root ConstraintLayout, 1 the image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    // The layout's views are mapped once and handed over as an array
    private ImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ConstraintLayout) bindings[0]);
        // After mapping, the root layout's tag is cleared and the root view is tagged with this
        // binding under R.id.dataBinding.
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Shares its lock with hasPendingBindings() and executeBindings().
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    static {
        viewIdMap.put(R.id.imageView, 1);

    }

    /**
     * Stays true until executeBindings() sets the flags to 0.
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
     * Returns false for every field, so no field change marks this binding dirty; with
     * localFieldCount 0, no fields are registered anyway.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
