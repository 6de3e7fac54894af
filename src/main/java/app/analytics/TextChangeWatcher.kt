/*
 * Copies an edit field's text into a MutableStateFlow on every change, so collectors always see
 * the latest text.
 */
package app.analytics

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.flow.MutableStateFlow

class TextChangeWatcher(private val textFlow: MutableStateFlow<String?>) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null s becomes the string "null", and StateFlow does not re-emit a value equal to the
        // current one.
        textFlow.value = s.toString()
    }

    override fun afterTextChanged(s: Editable?) {}
}
