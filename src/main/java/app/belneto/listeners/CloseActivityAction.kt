/*
 * A dialog callback that ignores the dialog it receives and finishes the combine detail activity.
 */
package app.belneto.listeners

import com.afollestad.materialdialogs.MaterialDialog
import com.app.sefamerve.activity.combinedetail.CombineDetailActivity

internal class CloseActivityAction(
    private val activity: CombineDetailActivity

) : (MaterialDialog) -> Unit {

    override fun invoke(dialog: MaterialDialog) {
        activity.finish()
    }

}
