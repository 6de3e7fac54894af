package app.listener;

import android.net.NetworkInfo;

import app.util.Logger;

import com.app.sefamerve.App;
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;

import io.reactivex.functions.Consumer;

/**
 * A listener on the connectivity for the purpose of updating live data on the connection state
 */
public final class ConnectivityListener implements Consumer {

    public final App app;

    public ConnectivityListener(App app) {
        this.app = app;
    }

    /**
     * Logs the connectivity and posts its network state to the live data
     *
     * @param o connectivity status of the current network
     */
    @Override
    public final void accept(Object o) {
        // Any other argument type throws ClassCastException.
        Connectivity connectivity = (Connectivity) o;
        Logger.log("ReactiveNetwork", connectivity.toString());
        NetworkInfo.State state = connectivity.state();
        // There is no comparison with the earlier state, so repeated states are posted too.
        app.networkStateLiveData.postValue(state);
    }


}
