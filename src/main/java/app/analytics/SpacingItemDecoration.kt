/*
 * Gives every RecyclerView item the same spacing on all four sides, so two neighbouring items end
 * up 2 × spacing apart.
 */
package app.analytics

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        outRect.top = spacing
        outRect.bottom = spacing

        outRect.left = spacing
        outRect.right = spacing
    }

}
