/*
 * Turns paged CombineListItemModel rows into views: getItemViewType reads each row's type,
 * onCreateViewHolder picks the holder from it, and onBindViewHolder fills that holder.
 */
package app.combinelist

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.productlist.TitleViewHolder
import com.app.sefamerve.R
import com.bumptech.glide.Glide

/**
 * Pages of combine rows: type 0 the title row, type 1 a combine card opening its link on click.
 */
class CombinesAdapter(private val clickListener: (Int, CombineListItemModel?, View) -> Unit) :
    PagingDataAdapter<CombineListItemModel, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CombineListItemModel>() {
            // Rows carry no separate id, so identity is full data-class equality, and any changed
            // field makes DiffUtil treat the row as removed and a new one inserted.
            override fun areItemsTheSame(oldItem: CombineListItemModel, newItem: CombineListItemModel) =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: CombineListItemModel, newItem: CombineListItemModel) =
                oldItem == newItem
        }
    }

    /**
     * The !! throws if paging hands back a null slot, such as a placeholder.
     */
    override fun getItemViewType(position: Int): Int = getItem(position)!!.type

    /**
     * Any type other than 0 gets a combine card, so an unknown type is built and bound as one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 0) TitleViewHolder.create(parent) else ItemViewHolder.create(parent, clickListener)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)!!
        if (holder is TitleViewHolder) {
            holder.titleTextView.text = item.title
        } else if (holder is ItemViewHolder) {
            // A null combine gives null text and a null Glide model.
            holder.titleTextView.text = item.combine?.title
            Glide.with(holder.itemView)
                .load(item.combine?.image)
                .placeholder(R.drawable.img_placeholder)
                .into(holder.imageView)
            // The listener is replaced on every bind, so a recycled holder does not keep the
            // previous row's item.
            holder.itemView.setOnClickListener(ModelClickListener(holder, item))
        }
    }
}
