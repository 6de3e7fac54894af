/*
 * Base class for the splash binding: its constructor takes an ImageView and the root, calls the
 * ViewDataBinding constructor and keeps rootLayout as its one view field, while subclasses
 * implement setViewModel() to take a SplashViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.splash.SplashViewModel;

public abstract class SplashBindingBase extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    public SplashBindingBase(Object bindingComponent, View root, int localFieldCount
        , ImageView imageView
        , ConstraintLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(@Nullable SplashViewModel splashViewModel);

}
