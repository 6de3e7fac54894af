/*
 * Abstract base for the product-cell binding: ProductItemBinding passes its mapped views in
 * exactly this parameter order, together with the binding component, root view and a local field
 * count of 0. Of the twelve views, only root is kept as a field. The rest are accepted and
 * dropped, so nothing reachable from here refers to them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ProductItemBindingBase extends ViewDataBinding {
  public ProductItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout discountLinearLayout, TextView discountPriceTextView,
      TextView discountTitleTextView, ImageView leftTopImageView,
      ViewPager2 mainImagesSliderViewPager2, TextView middleCenterTextView,
      TextView priceMarketTextView, TextView priceTextView, TextView productSoldOutTextView,
      ImageView rightTopImageView, ConstraintLayout root, TextView titleTextView) {
    // ViewDataBinding must be initialised first, because it owns the root view and the rebind
    // machinery that subclasses call.
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }

  /**
   * Final, and assigned once in the constructor from the root argument.
   */
  public final ConstraintLayout root;
}
