/*
 * Abstract binding that owns a drawer row's DrawerItemModel and its icon and title views,
 * forwarding the component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.drawer.DrawerItemModel;

public abstract class IconTitleBindingBase extends ViewDataBinding {
  /**
   * Stays null until IconTitleBinding.setVariable receives id 2.
   */
  public DrawerItemModel mItem;

  public IconTitleBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
  }

  public final ImageView iconView;

  public final TextView titleView;
}
