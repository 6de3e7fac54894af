package app.databinding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

/**
 * Hands bindingComponent, root and localFieldCount to ViewDataBinding; the two views are not stored.
 */
public abstract class AbstractCategoriesBinding extends ViewDataBinding {
    public AbstractCategoriesBinding(final Object bindingComponent, final View root, final int localFieldCount, final ExpandableListView expandableListView, final ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
    }
}
