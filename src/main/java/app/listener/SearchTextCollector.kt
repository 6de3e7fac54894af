/*
 * Reacts to each settled search string. Non-empty text typed while the search field has focus
 * starts an autocomplete request on the activity's view model; anything else clears the insights
 * and refreshes autocomplete visibility.
 */
package app.listener

import android.widget.EditText
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import kotlinx.coroutines.flow.FlowCollector
import app.util.Logger

class SearchTextCollector(
    private val activity: MainActivity
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        Logger.log("SEARCH_TEXT", value)
        if (value.length > 0 && activity.findViewById<EditText>(R.id.searchEditText).isFocused) {
            activity.viewModel.autoComplete(value)
        } else {
            activity.insights.clear()
            activity.updateAutoCompleteVisibility()
        }
    }
}
