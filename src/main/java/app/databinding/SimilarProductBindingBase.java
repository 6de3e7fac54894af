/*
 * Abstract binding for a similar-product item that holds a SimilarProduct model plus two image
 * views, a root ConstraintLayout and a title view. The constructor sets up ViewDataBinding first,
 * then assigns each final view field once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.api.response.SimilarProduct;

public abstract class SimilarProductBindingBase extends ViewDataBinding {
  /**
   * Public and not final, so a subclass or a caller can replace it; it starts null.
   */
  public SimilarProduct mProduct;

  public SimilarProductBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView colorImageView, ImageView imageView, ConstraintLayout root, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorImageView = colorImageView;
    this.imageView = imageView;
    this.root = root;
    this.titleView = titleView;
  }

  public final ImageView colorImageView;

  public final ImageView imageView;

  public final ConstraintLayout root;

  public final TextView titleView;
}
