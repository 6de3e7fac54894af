/*
 * Concrete binding for the product detail screen, the largest layout here. viewIdMap assigns 57
 * view ids to slots 1 to 57; the public constructor maps the tree into 58 slots, the root
 * ConstraintLayout taking 0, and passes every view, cast by slot, to ProductDetailBindingBase.
 * After that, dirtyFlags holds all of the binding's state: the constructor and invalidateAll set
 * it to 2 and request a rebind, executeBindings sets it to 0, and hasPendingBindings reports
 * whether it is nonzero. setVariable accepts a ProductDetailViewModel under id 2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.productdetail.ProductDetailViewModel;

import com.app.sefamerve.R;
import com.google.android.material.tabs.TabLayout;

public class ProductDetailBinding extends ProductDetailBindingBase {

    /**
     * Declared before the static block that fills it, so Java initializes it first and the block
     * can add entries.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * The constructor replaces -1 with 2.
     */
    public long dirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Starts false so that any id other than 2 is reported as not set.
        boolean result = false;

        if(2 == variableId) {
            // A value that is not a ProductDetailViewModel throws ClassCastException here, before
            // result becomes true.
            ProductDetailViewModel productDetailViewModel = (ProductDetailViewModel) value;
            // Accepting the value does not change dirtyFlags or request a rebind.
            result = true;
        }
        return result;
    }

    public ProductDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 58 slots: the root plus the 57 ids in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 58, null, viewIdMap));
    }

    // The layout's views are mapped once and handed over as an array
    private ProductDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is cast from a fixed slot in the parent's parameter order; for example
        // R.id.backButton maps to 52, so bindings[52] is the ImageView in second position, and the
        // root at slot 0 comes near the end. Renumbering an id in viewIdMap requires moving its
        // cast here, otherwise another view of the same type would be bound silently, or a
        // ClassCastException thrown for a different type.
        super(bindingComponent, root, 0, (TextView) bindings[56], (ImageView) bindings[52], (RecyclerView) bindings[16], (TextView) bindings[15], (Button) bindings[20], (ImageView) bindings[53], (TextView) bindings[55], (RecyclerView) bindings[19], (TextView) bindings[18], (TextView) bindings[45], (ImageView) bindings[43], (TextView) bindings[46], (TextView) bindings[44], (Group) bindings[50], (TextView) bindings[47], (View) bindings[48], (LinearLayout) bindings[42], (RecyclerView) bindings[49], (TextView) bindings[40], (View) bindings[41], (TextView) bindings[24], (TextView) bindings[25], (LinearLayout) bindings[7], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[30], (TextView) bindings[31], (ImageView) bindings[5], (LinearLayout) bindings[21], (View) bindings[1], (RecyclerView) bindings[29], (TextView) bindings[28], (LinearLayout) bindings[10], (TextView) bindings[12], (TextView) bindings[13], (ViewPager2) bindings[3], (RecyclerView) bindings[27], (TextView) bindings[26], (TextView) bindings[51], (ProgressBar) bindings[57], (RecyclerView) bindings[38], (TextView) bindings[37], (RecyclerView) bindings[36], (Space) bindings[39], (TextView) bindings[35], (TextView) bindings[33], (TextView) bindings[34], (ScrollView) bindings[2], (ImageView) bindings[4], (TextView) bindings[54], (Group) bindings[17], (TextView) bindings[14], (ConstraintLayout) bindings[0], (LinearLayout) bindings[23], (LinearLayout) bindings[32], (TabLayout) bindings[6], (TabLayout) bindings[22], (TextView) bindings[11]);
        // rootLayout was set by the parent from slot 0, so it can be dereferenced here.
        rootLayout.setTag(null);
        // Lets the binding be looked up from its root view.
        root.setTag(R.id.dataBinding, this);
        // Taken under the same lock as hasPendingBindings() and executeBindings().
        synchronized (this) {
            dirtyFlags = 2L;
        }
        // Schedules executeBindings, which clears the flag just set.
        requestRebind();
    }

    static {
        // Runs once, when the class is loaded and before any instance is built; R.id.include is
        // passed on as a plain View from slot 1.
        viewIdMap.put(R.id.include, 1);
        viewIdMap.put(R.id.scrollView, 2);
        viewIdMap.put(R.id.productDetailViewPager2, 3);
        viewIdMap.put(R.id.shareButton, 4);
        viewIdMap.put(R.id.favoritesButton, 5);
        viewIdMap.put(R.id.tabLayout, 6);
        viewIdMap.put(R.id.discountLinearLayout, 7);
        viewIdMap.put(R.id.discountTitleTextView, 8);
        viewIdMap.put(R.id.discountPriceTextView, 9);
        viewIdMap.put(R.id.priceLinearLayout, 10);
        viewIdMap.put(R.id.titleTextView, 11);
        viewIdMap.put(R.id.priceMarketTextView, 12);
        viewIdMap.put(R.id.priceTextView, 13);
        viewIdMap.put(R.id.sizeTextView, 14);
        viewIdMap.put(R.id.bodyAndMeasureTextView, 15);
        viewIdMap.put(R.id.bodyAndMeasureRecyclerView, 16);
        viewIdMap.put(R.id.sizeGroup, 17);
        viewIdMap.put(R.id.colorOptionsTextView, 18);
        viewIdMap.put(R.id.colorOptionsRecyclerView, 19);
        viewIdMap.put(R.id.buyNowButton, 20);
        // Slots 21 to 23 are the frame, the second tab layout and the first tab container, each
        // cast to its own type in the constructor.
        viewIdMap.put(R.id.frame, 21);
        viewIdMap.put(R.id.tabLayoutNew, 22);
        viewIdMap.put(R.id.tab1, 23);
        viewIdMap.put(R.id.deliveryDatesTitleTextView, 24);
        viewIdMap.put(R.id.deliveryDatesValueTextView, 25);
        viewIdMap.put(R.id.productDetailsTitleTextView, 26);
        viewIdMap.put(R.id.productDetailsRecyclerView, 27);
        viewIdMap.put(R.id.modelMeasurementsTextView, 28);
        viewIdMap.put(R.id.modelMeasurementsRecyclerView, 29);
        viewIdMap.put(R.id.explanationTitleTextView, 30);
        viewIdMap.put(R.id.explanationValueTextView, 31);
        viewIdMap.put(R.id.tab2, 32);
        viewIdMap.put(R.id.returnPolicyTitleTextView, 33);
        viewIdMap.put(R.id.returnPolicyValueTextView, 34);
        viewIdMap.put(R.id.relatedProductsTextView, 35);
        viewIdMap.put(R.id.relatedProductsRecyclerView, 36);
        viewIdMap.put(R.id.recommendedProductsTextView, 37);
        viewIdMap.put(R.id.recommendedProductsRecyclerView, 38);
        viewIdMap.put(R.id.relatedProductsSpace, 39);
        viewIdMap.put(R.id.commentsTextView, 40);
        viewIdMap.put(R.id.commentsUnderlineView, 41);
        viewIdMap.put(R.id.commentsLayout, 42);
        viewIdMap.put(R.id.commentProductImageView, 43);
        viewIdMap.put(R.id.commentTitleTextView, 44);
        viewIdMap.put(R.id.commentAverageTextView, 45);
        viewIdMap.put(R.id.commentStarTextView, 46);
        viewIdMap.put(R.id.commentsLabelTextView, 47);
        viewIdMap.put(R.id.commentsLabelUnderlineView, 48);
        viewIdMap.put(R.id.commentsRecyclerView, 49);
        viewIdMap.put(R.id.commentsGroup, 50);
        viewIdMap.put(R.id.productSoldOutTextView, 51);
        viewIdMap.put(R.id.backButton, 52);
        viewIdMap.put(R.id.cartButton, 53);
        viewIdMap.put(R.id.sizeButton, 54);
        viewIdMap.put(R.id.colorButton, 55);
        viewIdMap.put(R.id.addToCartButton, 56);
        // The highest slot is 57, so the array size of 58 leaves exactly one extra slot, 0, for
        // the root.
        viewIdMap.put(R.id.progressBar, 57);

    }

    @Override
    public void setProductDetailModel(@Nullable ProductDetailViewModel productDetailViewModel) {
        
    }

    /**
     * Stays true from construction until executeBindings() sets the flags to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions are evaluated; clearing the flags completes the rebind.
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() { synchronized (this) { dirtyFlags = 2L; } requestRebind(); }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
