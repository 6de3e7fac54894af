/*
 * Holds the image-item views and the DiscoverBannerModel that a subclass stores through
 * setVariable(); the constructor runs the ViewDataBinding setup, then saves the two views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.discover.DiscoverBannerModel;

public abstract class ImageItemBindingBase extends ViewDataBinding {

    /**
     * Stays null until a subclass sets it, so readers must handle null.
     */
    @Nullable
    public DiscoverBannerModel viewModel;

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ConstraintLayout rootLayout;

    public ImageItemBindingBase(Object bindingComponent, View root, int localFieldCount
        , ImageView imageView
        , ConstraintLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.rootLayout = rootLayout;
    }

}
