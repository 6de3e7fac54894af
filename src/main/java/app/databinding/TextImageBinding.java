/*
 * Binds a ConstraintLayout item with one image view to TextImageBindingBase. Slot 0 goes to the
 * base as root, and slot 1 is passed as the ImageView argument. setVariable accepts id 2 as a
 * DiscoverBannerModel. The dirtyFlags word, guarded by the binding's lock, is 2 after construction
 * or invalidateAll and 0 after executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.R;

import app.discover.DiscoverBannerModel;

public class TextImageBinding extends TextImageBindingBase  {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // One mapped child, at slot 1; the root is slot 0.
        viewIds.put(R.id.textView, 1);
    }
    public long dirtyFlags = -1;
    public TextImageBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIds));
    }
    private TextImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[1]);
        // this.root was already set by the base constructor from slot 0.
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
            // A value that is not a DiscoverBannerModel throws ClassCastException; other ids
            // return false.
            DiscoverBannerModel bannerModel = (DiscoverBannerModel) variable;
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
