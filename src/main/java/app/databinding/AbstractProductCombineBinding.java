package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sefamerve.api.response.ProductCombineModel;

/**
 * Binding for a product combine item.
 */
public abstract class AbstractProductCombineBinding extends ViewDataBinding {
    public final Button actionButton;
    public final TextView descriptionTextView;
    public final RecyclerView relatedRecyclerView;
    public final TextView priceTextView;
    public final ImageView productImage;
    public ProductCombineModel productModel;
    public final ConstraintLayout rootLayout;
    public final TextView titleTextView;

    /**
     * Parameter order is button, image, title, price, root, related list, description. It differs
     * from field order.
     */
    public AbstractProductCombineBinding(Object obj, View view, int i, Button button, ImageView imageView, TextView textView, TextView textView2, ConstraintLayout constraintLayout, RecyclerView recyclerView, TextView textView3) {
        super(obj, view, i);
        this.actionButton = button;
        this.productImage = imageView;
        this.titleTextView = textView;
        this.priceTextView = textView2;
        this.rootLayout = constraintLayout;
        this.relatedRecyclerView = recyclerView;
        this.descriptionTextView = textView3;
    }
}
