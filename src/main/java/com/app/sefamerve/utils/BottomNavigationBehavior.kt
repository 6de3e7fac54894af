/*
 * Slides a child view down out of sight as vertical nested scrolling moves content up, and back
 * into view on reverse scrolling. CoordinatorLayout first asks onStartNestedScroll whether to
 * follow a scroll, then passes each pre-scroll delta to onNestedPreScroll. That method shifts the
 * child's translation unless translationEnabled is false. It never writes to consumed, so the
 * scrolling view still receives the full scroll.
 */
package com.app.sefamerve.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

import kotlin.math.max
import kotlin.math.min

class BottomNavigationBehavior<V : View>(
    context: Context,
    attrs: AttributeSet
) : CoordinatorLayout.Behavior<V>(context, attrs) {

    var translationEnabled = true

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        if (!translationEnabled) return

        val newTranslation: Float = child.translationY + dy
        // Clamped to the range 0 to height. For example, height 56, translation 50 and dy 20 give
        // 70, which is stored as 56 (fully hidden); a negative dy moves it back toward 0.
        child.translationY = max(0F, min(child.height.toFloat(), newTranslation))
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // Plain equality, so only a purely vertical axes flag is accepted; any other value returns
        // false and no pre-scroll calls follow.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }
}
