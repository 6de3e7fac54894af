/*
 * Binds one product comment row by copying the star count, customer name, date and text from the
 * mComment variable of its BaseCommentBinding.
 */
package app.productdetail

import app.databinding.BaseCommentBinding
import app.ui.binding.BindingViewHolder

object CommentBinder : (BindingViewHolder<*>) -> Unit {

    override fun invoke(holder: BindingViewHolder<*>) {

        // mComment must be set before this runs; a selected_stars of 3 gives three glyphs, 0 gives
        // empty text, and a negative count makes repeat throw.
        val comment = (holder.binding as BaseCommentBinding).mComment!!

        (holder.binding as BaseCommentBinding).run {

            // one star glyph per selected star
            commentStarsTextView.text = "\uf005".repeat(comment.selected_stars)
            customerNameTextView.text = comment.customer_name
            commentDateTextView.text = comment.comment_date
            commentDescriptionTextView.text = comment.comment
        }
    }
}
