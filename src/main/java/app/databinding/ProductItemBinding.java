/*
 * Maps the views of one product cell into a twelve-slot array and hands eleven of them plus the
 * root to the base constructor, without binding any data into them. The list model passed through
 * setVariable under id 1 is cast but not stored, so changing it triggers nothing; onFieldChange
 * also returns false. dirtyFlags only records whether a rebind is pending, going to 2 on
 * construction and invalidateAll and back to 0 in executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.app.sefamerve.R;
import com.app.sefamerve.fragment.productlist.ProductListModel;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for a product cell of the product lists: image slider, corner images, sold-out and
 * discount labels, title and prices.
 */
public class ProductItemBinding extends ProductItemBindingBase {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;
    
    static {
        viewIds = new SparseIntArray();
        // These are slots 1 to 11 in the mapped array; slot 0 holds the root constraint layout, so
        // the array size below is 12.
        ProductItemBinding.viewIds.put(R.id.mainImagesSliderViewPager2, 1);
        ProductItemBinding.viewIds.put(R.id.leftTopImageView, 2);
        ProductItemBinding.viewIds.put(R.id.rightTopImageView, 3);
        ProductItemBinding.viewIds.put(R.id.middleCenterTextView, 4);
        ProductItemBinding.viewIds.put(R.id.productSoldOutTextView, 5);
        ProductItemBinding.viewIds.put(R.id.discountLinearLayout, 6);
        ProductItemBinding.viewIds.put(R.id.discountTitleTextView, 7);
        ProductItemBinding.viewIds.put(R.id.discountPriceTextView, 8);
        ProductItemBinding.viewIds.put(R.id.titleTextView, 9);
        ProductItemBinding.viewIds.put(R.id.priceMarketTextView, 10);
        ProductItemBinding.viewIds.put(R.id.priceTextView, 11);
    }
    
    public ProductItemBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 12, null, ProductItemBinding.viewIds));
    }
    
    private ProductItemBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // Arguments are ordered for the base constructor, not by slot: slot 6, the discount
        // layout, comes first, and slot 0, cast to ConstraintLayout, is passed eleventh, before
        // the title from slot 9.
        super(dataBindingComponent, view, 0, (LinearLayout) bindings[6], (TextView) bindings[8], (TextView) bindings[7], (ImageView) bindings[2],
                (ViewPager2) bindings[1], (TextView) bindings[4], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[5],
                (ImageView) bindings[3], (ConstraintLayout) bindings[0], (TextView) bindings[9]);
        this.dirtyFlags = -1L;
        // root is inherited; its tag is cleared before the binding registers itself on view under
        // the dataBinding key.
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
        // Accepts id 1, not 2; passing the model under 2 returns false and is ignored.
        if (1 == variableId) {
            // Only type-checked; the value is not kept.
            final ProductListModel productModel = (ProductListModel) variable;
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
