/*
 * Abstract base for a layout with a RecyclerView and a ProgressBar; CampaignsBinding passes slot 1
 * and slot 2 as those two views.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProgressRecyclerBindingBase extends ViewDataBinding {
  public ProgressRecyclerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView campaignsRecyclerView, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
