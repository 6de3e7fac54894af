/*
 * Base binding for an attribute row that keeps the title and value text views handed in by its
 * subclass, plus a public attribute slot that AttributeBinding.setVariable fills for variable id
 * 2.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.api.response.AttributeResponse;

public abstract class AbstractAttributeBinding extends ViewDataBinding {
    public AttributeResponse attribute;
    public final TextView titleTextView;
    public final TextView valueTextView;
    
    public AbstractAttributeBinding(final Object bindingComponent, final View root, final int localFieldCount, final TextView titleTextView, final TextView valueTextView) {
        super(bindingComponent, root, localFieldCount);
        this.titleTextView = titleTextView;
        this.valueTextView = valueTextView;
    }
}
