/*
 * Abstract binding that keeps the root ConstraintLayout in a final field and passes the component,
 * root view and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TextImageBindingBase extends ViewDataBinding {
  public TextImageBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }

  /**
   * Holds slot 0 of TextImageBinding's mapped array.
   */
  public final ConstraintLayout root;
}
