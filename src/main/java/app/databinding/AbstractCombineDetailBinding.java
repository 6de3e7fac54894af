/*
 * A subclass maps the layout's views and passes them to this constructor in its fixed parameter
 * order; ViewDataBinding receives only the component, root and field count, and the subclass must
 * supply setModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.belneto.listeners.BelneToViewModel;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Binding for the combine detail layout.
 */
public abstract class AbstractCombineDetailBinding extends ViewDataBinding {
    /**
     * Final and set in the constructor, so a subclass can read it only after its super call.
     */
    public final ConstraintLayout rootLayout;
    public abstract void setModel(BelneToViewModel belneToViewModel);

    /**
     * Only the root ConstraintLayout is stored. The other views are accepted but not kept.
     */
    public AbstractCombineDetailBinding(Object bindingComponent, View root, int localFieldCount, ImageView backButton, ImageView cartButton, RecyclerView belneToRecyclerView, TextView descriptionTextView, PhotoView mainImageView, ScrollView scrollView, ConstraintLayout rootLayout, TextView titleTextView) {
        // CombineDetailBinding passes 0 as the field count.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
