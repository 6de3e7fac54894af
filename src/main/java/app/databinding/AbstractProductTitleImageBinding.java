/*
 * Base binding that forwards its first three arguments to ViewDataBinding and keeps only the
 * constraint layout; the image and text views passed in are accepted but not stored here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractProductTitleImageBinding extends ViewDataBinding {
    public final ConstraintLayout constraintLayout;
    
    public AbstractProductTitleImageBinding(final Object bindingComponent, final View root, final int localFieldCount, final ImageView imageView, final ConstraintLayout constraintLayout, final TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.constraintLayout = constraintLayout;
    }
}
