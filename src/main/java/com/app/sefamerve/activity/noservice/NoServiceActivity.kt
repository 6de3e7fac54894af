/*
 * Inflates the no-service layout through data binding, hands it the injected view model, attaches
 * a click listener to the button and ignores back presses, so back navigation cannot leave this
 * screen.
 */
package com.app.sefamerve.activity.noservice

import android.os.Bundle
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding.BaseNoServiceBinding
import app.ui.pushtoken.BaseActivity
import app.ui.noservice.listeners.NoServiceViewModel
import app.ui.noservice.listeners.OpenWebsiteClickListener
import com.app.sefamerve.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class NoServiceActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Koin resolves this lazily, on first access in onCreate.
     */
    private val viewModel: NoServiceViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs after super.onCreate; inflates the layout and returns its binding.
        val binding: BaseNoServiceBinding = DataBindingUtil.setContentView(this, R.layout.activity_no_service)
        binding.apply {
            setGuidelineHandler(viewModel)
        }

        // If the layout has no view with this id, the safe call skips the listener.
        findViewById<TextView>(R.id.noServiceButton)?.setOnClickListener(
            OpenWebsiteClickListener(this)
        )
    }

    // Back navigation is disabled on this screen.
    override fun onBackPressed() {
    }
}
