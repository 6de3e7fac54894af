/*
 * Abstract binding that holds a MenuItemResponse and the row's title view, passing the component,
 * root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.api.response.MenuItemResponse;

public abstract class MenuItemBindingBase extends ViewDataBinding {
  /**
   * Set by MenuItemBinding.setVariable for id 2.
   */
  public MenuItemResponse mMenuItem;

  public MenuItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  public final TextView titleView;
}
