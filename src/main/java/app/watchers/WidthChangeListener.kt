/*
 * A layout listener that calls onChange when the view's measured width and height are both above
 * zero and the width differs from the last one reported. It removes itself on the first layout
 * whose width equals the last reported width.
 */
package app.watchers

import android.view.View
import android.view.ViewTreeObserver

class WidthChangeListener(
    val view: View,
    val onChange: (View) -> Unit
) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val lastWidth = this.lastWidth
        // For example, widths 0, 300 and 300 skip the first layout, report 300, then unregister.
        if (lastWidth != null && lastWidth == view.measuredWidth) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            return
        }
        if (view.measuredWidth > 0 && view.measuredHeight > 0 && (this.lastWidth == null || this.lastWidth != view.measuredWidth)) {
            this.lastWidth = view.measuredWidth
            onChange(view)
        }
    }

    /**
     * Stays null until the first report, so the first nonzero size always triggers onChange.
     */
    var lastWidth: Int? = null
}
