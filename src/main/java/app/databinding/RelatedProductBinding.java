/*
 * Concrete binding for a related-product card. It maps the root, image, title, market price and
 * price views into the base class's fields and registers itself on the root view. setVariable with
 * id 2 stores the RelatedProductResponse. A dirty flag set to 2 by the constructor and
 * invalidateAll, and cleared by executeBindings, drives hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.R;
import com.app.sefamerve.api.response.RelatedProductResponse;

public class RelatedProductBinding extends AbstractRelatedProductBinding {
    public static final SparseIntArray viewIdsByIndex = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        // Image 1, title 2, market price 3, price 4, root 0; mapBindings therefore gets an array
        // size of 5.
        viewIdsByIndex.put(R.id.imageView, 1);
        viewIdsByIndex.put(R.id.titleTextView, 2);
        viewIdsByIndex.put(R.id.priceMarketTextView, 3);
        viewIdsByIndex.put(R.id.priceTextView, 4);
    }

    public RelatedProductBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIdsByIndex));
    }

    // bindings holds the mapped views by index, the root at index 0
    private RelatedProductBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The base constructor wants image, market price, price, root, title, hence the slot order
        // 1, 3, 4, 0, 2.
        super(bindingComponent, view, 0, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[4],
                (ConstraintLayout) bindings[0], (TextView) bindings[2]);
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
        if (2 != variableId) {
            return false;
        }
        // A variable of another type under id 2 would throw ClassCastException here.
        this.relatedProduct = (RelatedProductResponse) variable;
        return true;
    }

    @Override
    public void invalidateAll() { synchronized (this) { dirtyFlags = 2L; } requestRebind(); }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
