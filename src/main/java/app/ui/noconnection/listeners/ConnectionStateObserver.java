/*
 * Closes the no-connection screen as soon as the observed network state reports CONNECTED.
 */
package app.ui.noconnection.listeners;

import android.net.NetworkInfo;

import androidx.lifecycle.Observer;

import com.app.sefamerve.activity.noconnection.NoConnectionActivity;

public final class ConnectionStateObserver implements Observer {
    public final NoConnectionActivity activity;

    public ConnectionStateObserver(NoConnectionActivity noConnectionActivity) {
        this.activity = noConnectionActivity;
    }

    @Override
    public final void onChanged(Object value) {
        NetworkInfo.State state = (NetworkInfo.State) value;
        // Every other state, such as CONNECTING or DISCONNECTED, leaves the screen open.
        if (state == NetworkInfo.State.CONNECTED) {
            activity.finish();
        }
    }
}
