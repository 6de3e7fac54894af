package app.databinding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

/**
 * Hands o, view and n to ViewDataBinding; the two views are not stored.
 */
public abstract class AbstractCategoriesBinding extends ViewDataBinding {
    public AbstractCategoriesBinding(final Object o, final View view, final int n, final ExpandableListView expandableListView, final ProgressBar progressBar) {
        super(o, view, n);
    }
}
