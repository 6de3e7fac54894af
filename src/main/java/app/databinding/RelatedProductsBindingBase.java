/*
 * Holds a related-products block, a RecyclerView and a title TextView under a root
 * ConstraintLayout, plus a nullable RelatedProductResponseList for a subclass to fill; the
 * constructor runs the ViewDataBinding setup, then stores the three views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sefamerve.api.response.RelatedProductResponseList;

public abstract class RelatedProductsBindingBase extends ViewDataBinding {

    /**
     * Stays null until assigned, so readers must handle null.
     */
    @Nullable
    public RelatedProductResponseList relatedProducts;

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ConstraintLayout rootLayout;

    public RelatedProductsBindingBase(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , TextView titleView
        , ConstraintLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.rootLayout = rootLayout;
    }

}
