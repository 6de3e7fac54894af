package app.belneto.listeners

import b.a.a.f_2
import com.app.sefamerve.activity.combinedetail.CombineDetailActivity

internal class CloseActivityAction(
    private val activity: CombineDetailActivity

) : (f_2) -> Unit {

    /**
     * Whatever dialog triggers this, the whole activity finishes, not just the dialog.
     */
    override fun invoke(dialog: f_2) {
        activity.finish()
    }

}
