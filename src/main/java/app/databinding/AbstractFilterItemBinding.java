package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.api.response.FilterItemResponse;

/**
 * Binding for a filter item.
 */
public abstract class AbstractFilterItemBinding extends ViewDataBinding {
    public final TextView countTextView;
    public FilterItemResponse filterItem;
    public final TextView labelTextView;

    /**
     * The first text view is the label and the second is the count.
     */
    public AbstractFilterItemBinding(Object obj, View view, int i, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.labelTextView = textView;
        this.countTextView = textView2;
    }
}
