package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ViewPagerBindingBase extends ViewDataBinding {
  public ViewPagerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLayout, TextView adTitleView, TextView adTitleView2, ImageView adImageView,
      ViewPager2 bannerPager, TextView categoriesNameContainer, TextView paymentTypeContainer,
      TextView availableGiftsContainer, TextView freeShippingContainer, ImageView expandButton,
      ConstraintLayout root, TextView scoreView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }

  /**
   * Final, and assigned once in the constructor from the root argument.
   */
  public final ConstraintLayout root;
}
