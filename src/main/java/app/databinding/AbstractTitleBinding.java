package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for TitleBinding; of its views, only the root layout is kept.
 */
public abstract class AbstractTitleBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    
    public AbstractTitleBinding(final Object o, final View view, final int n, final ConstraintLayout rootLayout, final TextView textView) {
        super(o, view, n);
        this.rootLayout = rootLayout;
    }
}
