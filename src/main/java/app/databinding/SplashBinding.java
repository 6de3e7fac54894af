/*
 * Binds the splash screen, a ConstraintLayout with a logo ImageView, to SplashBindingBase. Slot 1
 * becomes the logo view, and slot 0 the base's rootLayout. Both setVariable for id 2 and
 * setViewModel take a SplashViewModel. The dirty-flag word, guarded by the binding's lock, tells
 * hasPendingBindings whether a pass is due until executeBindings sets it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.R;

import app.splash.SplashViewModel;

public class SplashBinding extends SplashBindingBase  {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // The logo is at slot 1; the root at slot 0 needs no entry.
        viewIds.put(R.id.splashLogoImageView, 1);
    }
    public long dirtyFlags = -1;
    public SplashBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Two slots: the root and the logo.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIds));
    }
    private SplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ConstraintLayout) bindings[0]);
        // rootLayout is inherited; root on the next line is the View parameter.
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding,this);
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0x0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            // Id 2 is accepted and cast to SplashViewModel; a value of another type throws
            // ClassCastException, and other ids return false.
            SplashViewModel viewModel = (SplashViewModel) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SplashViewModel viewModel) {}

    @Override
    public void invalidateAll() { synchronized (this) { dirtyFlags = 2L; } requestRebind(); }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
