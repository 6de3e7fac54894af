/*
 * Forwards a click on a combine-list item to the holder's click callback with the holder's
 * position, read at click time, the bound model and the clicked view.
 */
package app.combinelist;

import android.view.View;

public final class ModelClickListener implements View.OnClickListener {
    public final ItemViewHolder holder;
    public final CombineListItemModel model;

    public ModelClickListener(ItemViewHolder holder, CombineListItemModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final void onClick(View it) {
        holder.clickListener.invoke(holder.getPosition(), model, it);
    }
}
