/*
 * Base binding for a drawer layout with a close button, a RecyclerView, a status view and a
 * version text. Its constructor only forwards the component, root and local field count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractDrawerBinding extends ViewDataBinding {
    public AbstractDrawerBinding(Object bindingComponent, View root, int localFieldCount, ImageView closeDrawerButton, RecyclerView drawerRecyclerView, ConstraintLayout statusView, TextView versionTextView) {
        super(bindingComponent, root, localFieldCount);
    }
}
