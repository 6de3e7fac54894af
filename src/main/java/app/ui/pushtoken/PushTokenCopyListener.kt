/*
 * On a long press, copies the push token stored in SPUtils under SPPARAM_PUSH_TOKEN to the
 * clipboard as plain text and shows a short toast.
 */
package app.ui.pushtoken

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.app.sefamerve.activity.TestActivity
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils

internal class PushTokenCopyListener(
    private val activity: TestActivity

) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        val clipboard =
            activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(
            "asd",
            SPUtils.getInstance().getString("SPPARAM_PUSH_TOKEN")
        )
        clipboard.setPrimaryClip(clip)
        ToastUtils.showShort("Push Token Kopyalandı")
        // Returning true marks the long click as consumed.
        return true
    }

}
