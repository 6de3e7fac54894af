/*
 * Forwards every text change to a callback with the full current text and ignores the before and
 * after hooks.
 */
package app.watchers

import android.text.Editable
import android.text.TextWatcher

class TextChangeWatcher(val callback: (CharSequence) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The callback gets the whole new text, not only the changed range.
        callback(s)
    }

    override fun afterTextChanged(s: Editable) {}
}
