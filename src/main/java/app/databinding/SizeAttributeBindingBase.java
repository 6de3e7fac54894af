/*
 * Abstract binding holding a ModelSizesAttributeResponse and the row's root, title and value
 * views, each view assigned once after ViewDataBinding is built.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.api.response.ModelSizesAttributeResponse;

public abstract class SizeAttributeBindingBase extends ViewDataBinding {
  /**
   * Written by SizeAttributeBinding.setVariable for id 2; null before that.
   */
  public ModelSizesAttributeResponse mSizes;

  public SizeAttributeBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, TextView titleView, TextView valueView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.titleView = titleView;
    this.valueView = valueView;
  }

  public final LinearLayout root;

  public final TextView titleView;

  public final TextView valueView;
}
