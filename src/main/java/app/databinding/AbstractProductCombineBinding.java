/*
 * Base binding for a product card in a combine view. It holds the image, the title, price and
 * market price texts, a sizes RecyclerView, an add-to-cart button and the constraint root as final
 * fields. It also has a mutable ProductCombineModel slot. Each constructor argument goes straight
 * into its field, so whoever calls the constructor decides which view lands where.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sefamerve.api.response.ProductCombineModel;

public abstract class AbstractProductCombineBinding extends ViewDataBinding {
    public final Button addToCartButton;
    public final TextView titleTextView;
    public final RecyclerView sizesRecyclerView;
    public final TextView priceTextView;
    public final ImageView imageView;
    /**
     * Not final and not set by the constructor; it stays null until assigned from outside.
     */
    public ProductCombineModel productModel;
    public final ConstraintLayout rootLayout;
    public final TextView priceMarketTextView;

    /**
     * Parameter order is add-to-cart button, image, market price, price, root, sizes list, title. It
     * differs from field order.
     */
    public AbstractProductCombineBinding(Object bindingComponent, View root, int localFieldCount, Button addToCartButton, ImageView imageView, TextView priceMarketTextView, TextView priceTextView, ConstraintLayout rootLayout, RecyclerView sizesRecyclerView, TextView titleTextView) {
        super(bindingComponent, root, localFieldCount);
        this.addToCartButton = addToCartButton;
        this.imageView = imageView;
        this.priceMarketTextView = priceMarketTextView;
        this.priceTextView = priceTextView;
        this.rootLayout = rootLayout;
        this.sizesRecyclerView = sizesRecyclerView;
        this.titleTextView = titleTextView;
    }
}
