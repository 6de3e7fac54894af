package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for ProductTitleImageBinding. It keeps only the layout, which the subclass uses as its
 * root.
 */
public abstract class AbstractProductTitleImageBinding extends ViewDataBinding {
    public final ConstraintLayout constraintLayout;
    
    public AbstractProductTitleImageBinding(final Object o, final View view, final int n, final ImageView imageView, final ConstraintLayout constraintLayout, final TextView textView) {
        super(o, view, n);
        this.constraintLayout = constraintLayout;
    }
}
