/*
 * Maps a similar-product row's root layout, two images and a text view into a four-slot array and
 * passes them to the base constructor. The stored product is not read here: executeBindings writes
 * nothing to the views and only resets dirtyFlags to 0. Construction and invalidateAll set
 * dirtyFlags to 2 and call requestRebind, so hasPendingBindings is true until that pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.R;
import com.app.sefamerve.api.response.SimilarProduct;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for a similar-product row; setVariable keeps the SimilarProduct in mProduct.
 */
public class SimilarProductItemBinding extends SimilarProductBindingBase {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;
    
    static {
        viewIds = new SparseIntArray();
        // imageView goes to slot 1, colorImageView to 2 and textView to 3; slot 0 is the root,
        // giving the size 4 used below.
        SimilarProductItemBinding.viewIds.put(R.id.imageView, 1);
        SimilarProductItemBinding.viewIds.put(R.id.colorImageView, 2);
        SimilarProductItemBinding.viewIds.put(R.id.textView, 3);
    }
    
    public SimilarProductItemBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, SimilarProductItemBinding.viewIds));
    }
    
    private SimilarProductItemBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // The base order differs from slot order: the color image from slot 2 is passed before the
        // main image from slot 1.
        super(dataBindingComponent, view, 0, (ImageView) bindings[2], (ImageView) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[3]);
        this.dirtyFlags = -1L;
        this.root.setTag(null);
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
        // Only id 2 is accepted; any other id returns false and leaves mProduct as it was. A null
        // value passes the cast; a wrong type throws ClassCastException.
        if (2 == variableId) {
            // Storing the product does not raise dirtyFlags or call requestRebind, so
            // hasPendingBindings is unchanged by this call.
            this.mProduct = (SimilarProduct) variable;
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
