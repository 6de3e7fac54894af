/*
 * Base binding for a related-product card with an image, a title, a price and a market price text
 * inside a constraint root. It also has a mutable RelatedProductResponse slot that
 * RelatedProductBinding fills from setVariable.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.api.response.RelatedProductResponse;

public abstract class AbstractRelatedProductBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView priceMarketTextView;
    public final TextView priceTextView;
    /**
     * Starts null; RelatedProductBinding.setVariable writes it when it receives variable id 2.
     */
    public RelatedProductResponse relatedProduct;
    public final ConstraintLayout rootLayout;
    public final TextView titleTextView;

    public AbstractRelatedProductBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, TextView priceMarketTextView, TextView priceTextView, ConstraintLayout rootLayout, TextView titleTextView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.priceMarketTextView = priceMarketTextView;
        this.priceTextView = priceTextView;
        this.rootLayout = rootLayout;
        this.titleTextView = titleTextView;
    }
}
