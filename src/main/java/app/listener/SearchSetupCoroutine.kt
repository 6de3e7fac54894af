/*
 * Connects the search field to autocomplete: TextChangeWatcher pushes each edit into a state flow,
 * and SearchTextCollector receives the settled text. A state flow never completes, so this call
 * suspends until its coroutine is cancelled.
 */
package app.listener

import android.widget.EditText
import app.analytics.TextChangeWatcher
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn

suspend fun MainActivity.searchSetupCoroutine() {
    val searchEditText = findViewById<EditText>(R.id.searchEditText)
    // Every edit of the search field is pushed into this flow
    val searchTextChannel = MutableStateFlow<String?>("")
    searchEditText.addTextChangedListener(TextChangeWatcher(searchTextChannel))
    // The initial empty string also reaches the collector after one second unless typing starts
    // first, which clears insights. Later text passes only after a second without edits and only
    // when it differs from the last value.
    searchTextChannel
        .filterNotNull()
        .debounce(1000L)
        .distinctUntilChanged()
        .flowOn(Dispatchers.Default)
        .collect(SearchTextCollector(this))
}
