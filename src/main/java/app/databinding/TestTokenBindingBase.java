package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * All three views are final and fixed at construction. TestTokenBinding passes 0 as
 * _localFieldCount.
 */
public abstract class TestTokenBindingBase extends ViewDataBinding {
  public TestTokenBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView testTextView, ConstraintLayout root, TextView pushTokenView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.testTextView = testTextView;
    this.root = root;
    this.pushTokenView = pushTokenView;
  }

  public final TextView testTextView;

  public final ConstraintLayout root;

  public final TextView pushTokenView;
}
