package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.api.response.AttributeResponse;

/**
 * Base for AttributeBinding. It holds both text views and the attribute, which is assigned only
 * through setVariable.
 */
public abstract class AbstractAttributeBinding extends ViewDataBinding {
    public AttributeResponse attribute;
    public final TextView titleTextView;
    public final TextView valueTextView;
    
    public AbstractAttributeBinding(final Object o, final View view, final int n, final TextView titleTextView, final TextView valueTextView) {
        super(o, view, n);
        this.titleTextView = titleTextView;
        this.valueTextView = valueTextView;
    }
}
