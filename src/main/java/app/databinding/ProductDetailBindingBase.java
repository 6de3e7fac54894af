/*
 * Base class for the product detail screen binding. Its constructor takes the root and a long
 * fixed list of views, from buttons and recycler lists to tabs and price rows. It calls the
 * ViewDataBinding constructor and keeps rootLayout as its one view field. Subclasses supply
 * setProductDetailModel() to accept a ProductDetailViewModel.
 */
package app.databinding;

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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.productdetail.ProductDetailViewModel;

import com.google.android.material.tabs.TabLayout;

public abstract class ProductDetailBindingBase extends ViewDataBinding {

    /**
     * Set once in the constructor from the argument of the same name, which sits after
     * sizeTextView and before tab1 in the parameter list.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Arguments must come in the declared order; many share a type, such as TextView or
     * RecyclerView, so the compiler will not catch two same-typed views passed in swapped order.
     */
    public ProductDetailBindingBase(Object bindingComponent, View root, int localFieldCount
        , TextView addToCartButton
        , ImageView backButton
        , RecyclerView bodyAndMeasureRecyclerView
        , TextView bodyAndMeasureTextView
        , Button buyNowButton
        , ImageView cartButton
        , TextView colorButton
        , RecyclerView colorOptionsRecyclerView
        , TextView colorOptionsTextView
        , TextView commentAverageTextView
        , ImageView commentProductImageView
        , TextView commentStarTextView
        , TextView commentTitleTextView
        , Group commentsGroup
        , TextView commentsLabelTextView
        , View commentsLabelUnderlineView
        , LinearLayout commentsLayout
        , RecyclerView commentsRecyclerView
        , TextView commentsTextView
        , View commentsUnderlineView
        , TextView deliveryDatesTitleTextView
        , TextView deliveryDatesValueTextView
        , LinearLayout discountLinearLayout
        , TextView discountPriceTextView
        , TextView discountTitleTextView
        , TextView explanationTitleTextView
        , TextView explanationValueTextView
        , ImageView favoritesButton
        , LinearLayout frame
        , View include
        , RecyclerView modelMeasurementsRecyclerView
        , TextView modelMeasurementsTextView
        , LinearLayout priceLinearLayout
        , TextView priceMarketTextView
        , TextView priceTextView
        , ViewPager2 productDetailViewPager2
        , RecyclerView productDetailsRecyclerView
        , TextView productDetailsTitleTextView
        , TextView productSoldOutTextView
        , ProgressBar progressBar
        , RecyclerView recommendedProductsRecyclerView
        , TextView recommendedProductsTextView
        , RecyclerView relatedProductsRecyclerView
        , Space relatedProductsSpace
        , TextView relatedProductsTextView
        , TextView returnPolicyTitleTextView
        , TextView returnPolicyValueTextView
        , ScrollView scrollView
        , ImageView shareButton
        , TextView sizeButton
        , Group sizeGroup
        , TextView sizeTextView
        , ConstraintLayout rootLayout
        , LinearLayout tab1
        , LinearLayout tab2
        , TabLayout tabLayout
        , TabLayout tabLayoutNew
        , TextView titleTextView
    ) {
        // localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observable
        // fields with it.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }

    /**
     * The subclass decides how the model is kept; the annotation allows null.
     */
    public abstract void setProductDetailModel(@Nullable ProductDetailViewModel productDetailViewModel);

}
