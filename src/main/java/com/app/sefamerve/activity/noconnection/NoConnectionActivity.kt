/*
 * Binds the no-connection layout to a Koin-supplied NoConnectionViewModel as its handler, then
 * watches the application's network-state LiveData through a ConnectionStateObserver that is given
 * this activity.
 */
package com.app.sefamerve.activity.noconnection

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding.BaseNoConnectionBinding
import app.ui.noconnection.listeners.ConnectionStateObserver
import app.ui.noconnection.listeners.NoConnectionViewModel
import com.app.sefamerve.App
import com.app.sefamerve.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shown while the network is gone; it closes itself once the network state is CONNECTED again.
 */
class NoConnectionActivity : AppCompatActivity() {

    private val viewModel: NoConnectionViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: BaseNoConnectionBinding = DataBindingUtil.setContentView(this, R.layout.activity_no_connection)
        binding.setNoConnectionHandler(viewModel)

        // This activity is the lifecycle owner, so updates stop once it is destroyed, and LiveData
        // delivers the current state as soon as the observer becomes active.
        App.getInstance().networkStateLiveData.observe(this, ConnectionStateObserver(this))
    }
}
