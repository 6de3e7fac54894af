/*
 * Abstract binding holding an OptionValueResponse and the row's root layout and text view; each
 * view is assigned once in the constructor after ViewDataBinding's own setup.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.api.response.OptionValueResponse;

public abstract class OptionValueBindingBase extends ViewDataBinding {
  /**
   * Stays null until OptionValueBinding.setVariable receives id 2.
   */
  public OptionValueResponse mOptionValue;

  public OptionValueBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.textView = textView;
  }

  public final ConstraintLayout root;

  public final TextView textView;
}
