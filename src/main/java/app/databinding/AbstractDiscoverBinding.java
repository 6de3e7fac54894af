package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the discover layout.
 */
public abstract class AbstractDiscoverBinding extends ViewDataBinding {
    /**
     * Neither the RecyclerView nor the ProgressBar is kept.
     */
    public AbstractDiscoverBinding(Object obj, View view, int i, RecyclerView recyclerView, ProgressBar progressBar) {
        super(obj, view, i);
    }
}
