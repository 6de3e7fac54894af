package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.api.response.RelatedProductResponse;

/**
 * Binding for a related product item.
 */
public abstract class AbstractRelatedProductBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView priceMarketTextView;
    public final TextView priceTextView;
    /**
     * Assigned by the subclass's setVariable for variable id 2.
     */
    public RelatedProductResponse relatedProduct;
    public final ConstraintLayout rootLayout;
    public final TextView titleTextView;

    /**
     * Parameter order is image, market price, price, root, title. Subclasses pass views in this
     * order, not in binding index order.
     */
    public AbstractRelatedProductBinding(Object obj, View view, int i, ImageView imageView2, TextView textView, TextView textView2, ConstraintLayout constraintLayout, TextView textView3) {
        super(obj, view, i);
        this.imageView = imageView2;
        this.priceMarketTextView = textView;
        this.priceTextView = textView2;
        this.rootLayout = constraintLayout;
        this.titleTextView = textView3;
    }
}
