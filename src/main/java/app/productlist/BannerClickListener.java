/*
 * Forwards a tap on a product-list banner to the holder's click callback, passing the holder's
 * position read at click time, the bound model and the view.
 */
package app.productlist;

import android.view.View;

import com.app.sefamerve.fragment.productlist.ProductListModel;

public final class BannerClickListener implements View.OnClickListener {
    public final BannerViewHolder holder;
    public final ProductListModel model;

    public BannerClickListener(BannerViewHolder holder, ProductListModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final void onClick(View it) {
        holder.clickListener.invoke(holder.getPosition(), model, it);
    }
}
