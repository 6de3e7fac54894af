/*
 * Forwards a tap on a product-list item to the holder's click callback with the position read at
 * click time, the bound model and the clicked view.
 */
package app.productlist;

import android.view.View;

import com.app.sefamerve.fragment.productlist.ProductListModel;

public final class ProductListClickListener implements View.OnClickListener {
    public final ProductViewHolder holder;
    public final ProductListModel model;

    public ProductListClickListener(ProductViewHolder holder, ProductListModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final void onClick(View it) {
        holder.clickListener.invoke(holder.getPosition(), model, it);
    }
}
