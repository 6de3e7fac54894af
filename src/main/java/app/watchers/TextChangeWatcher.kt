package app.watchers

import android.text.Editable
import android.text.TextWatcher

/**
 * Receives the whole current text on every change, ignoring the range and lengths of the edit.
 */
class TextChangeWatcher(val callback: (CharSequence) -> Unit) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
        callback(p0)
    }

    override fun afterTextChanged(p0: Editable) {}
}
