/*
 * Base binding that keeps the root constraint layout whose tag TitleBinding clears; the text view
 * argument is accepted but not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTitleBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    
    public AbstractTitleBinding(final Object bindingComponent, final View root, final int localFieldCount, final ConstraintLayout rootLayout, final TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
