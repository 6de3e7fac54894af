package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.discover.DiscoverBannerModel;

/**
 * Abstract base for a binding with one ImageView and a DiscoverBannerModel; SingleImageBinding
 * supplies the view and sets the model.
 */
public abstract class BaseSingleImageBinding extends ViewDataBinding {

    public BaseSingleImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    /**
     * Assigned by SingleImageBinding.setVariable for variable id 2.
     */
    public DiscoverBannerModel viewModel;
    public final ImageView imageView;
}
