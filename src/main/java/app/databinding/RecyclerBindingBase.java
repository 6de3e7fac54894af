/*
 * Abstract base for a layout with a RecyclerView and a ConstraintLayout status view.
 * AutoCompleteBinding supplies slots 2 and 1 for them, and the constructor hands the component,
 * root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBindingBase extends ViewDataBinding {
  public RecyclerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView autoCompleteFragmentRecyclerView, ConstraintLayout statusView) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
