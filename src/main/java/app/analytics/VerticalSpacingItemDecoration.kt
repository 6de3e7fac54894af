package app.analytics

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VerticalSpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = spacing

        // Check if this is the first item
        val adapterPosition = parent.getChildAdapterPosition(view)
        if (adapterPosition != 0) {
            // Not the first item, so add top spacing
            outRect.top = spacing
        } else {
            // It's the first item, so remove top spacing
            outRect.top = 0
        }
    }
}
