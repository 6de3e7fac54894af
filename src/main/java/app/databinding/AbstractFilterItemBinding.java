/*
 * Base binding for a filter row built from an indicator text and a title text. It also has a
 * mutable filterItem slot for the row's FilterItemResponse.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.api.response.FilterItemResponse;

public abstract class AbstractFilterItemBinding extends ViewDataBinding {
    public final TextView titleTextView;
    /**
     * Not final and not set by the constructor, so it stays null until something outside assigns
     * it.
     */
    public FilterItemResponse filterItem;
    public final TextView indicatorTextView;

    /**
     * The first text view is the indicator and the second is the title.
     */
    public AbstractFilterItemBinding(Object bindingComponent, View root, int localFieldCount, TextView indicatorTextView, TextView titleTextView) {
        super(bindingComponent, root, localFieldCount);
        this.indicatorTextView = indicatorTextView;
        this.titleTextView = titleTextView;
    }
}
