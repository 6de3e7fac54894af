/*
 * Abstract base for the no-connection screen binding. It keeps the image view and root layout and
 * declares the handler setter that NoConnectionBinding implements.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.noconnection.listeners.NoConnectionViewModel;

public abstract class BaseNoConnectionBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final ConstraintLayout rootLayout;
    /**
     * NoConnectionBinding passes the image from slot 1, the root from slot 0 and the try-again
     * button from slot 2; only the first two are assigned to fields.
     */
    public BaseNoConnectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView, ConstraintLayout rootLayout, Button tryAgainButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.rootLayout = rootLayout;
    }
    /**
     * NoConnectionBinding overrides this; its setVariable also takes a NoConnectionViewModel under
     * id 2.
     */
    public abstract void setNoConnectionHandler(NoConnectionViewModel noConnectionHandler);
}
