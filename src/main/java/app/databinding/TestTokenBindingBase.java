/*
 * Abstract binding that keeps the push-token TextView, the root ConstraintLayout and the test
 * TextView in final fields, each assigned once after ViewDataBinding is set up.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TestTokenBindingBase extends ViewDataBinding {
  public TestTokenBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView pushTokenView, ConstraintLayout root, TextView testTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Parameter order matters: TestTokenBinding passes slot 2, then slot 0, then slot 1.
    this.pushTokenView = pushTokenView;
    this.root = root;
    this.testTextView = testTextView;
  }

  public final TextView pushTokenView;

  public final ConstraintLayout root;

  public final TextView testTextView;
}
