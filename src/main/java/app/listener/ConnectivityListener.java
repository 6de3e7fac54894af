package app.listener;

import android.net.NetworkInfo;

import app.utils.Logger;

import com.app.sefamerve.App;

/**
 * A listener on the connectivity for the purpose of updating live data on the connection state
 */
public final class ConnectivityListener implements g.a.l.c {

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
    public final void a(Object o) {
        // Any other argument type throws ClassCastException.
        b.i.c.a.a.a.a connectivity = (b.i.c.a.a.a.a) o;
        Logger.log("ReactiveNetwork", (Object) connectivity.toString());
        NetworkInfo.State state = connectivity.a_4;
        // There is no comparison with the earlier state, so repeated states are posted too.
        app.networkStateLiveData.j(state);
    }


}
