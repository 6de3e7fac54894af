/*
 * Base binding for a layout with a RecyclerView and a ProgressBar. It only forwards the binding
 * component, root view and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractDiscoverBinding extends ViewDataBinding {
    public AbstractDiscoverBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
    }
}
