package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.api.response.ImageResponse;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Abstract base for an image binding. It holds a zoomable PhotoView, its root ConstraintLayout and
 * the ImageResponse shown; ImageBinding fills the views and sets the image.
 */
public abstract class BaseImageBinding extends ViewDataBinding {

    public BaseImageBinding(Object _bindingComponent, View _root, int _localFieldCount, PhotoView photoView, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoView = photoView;
        this.rootLayout = rootLayout;
    }

    /**
     * Assigned by ImageBinding.setVariable for variable id 2.
     */
    public ImageResponse mImage;
    public final PhotoView photoView;
    public final ConstraintLayout rootLayout;
}
