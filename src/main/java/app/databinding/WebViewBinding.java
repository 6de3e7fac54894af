/*
 * Binds a web page screen, a ConstraintLayout holding an included view, a status layout, a WebView
 * and a ProgressBar, to WebViewBindingBase. The mapped array has five slots; the base takes slots
 * 1, 4, 2 and 3 in its parameter order, and this class keeps slot 0 as root. setWebState and
 * setVariable for id 2 both take a WebViewViewModel. The dirty-flag word, under the binding's
 * lock, is 2 after construction or invalidateAll and drives hasPendingBindings until
 * executeBindings sets it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.R;

import app.webview.js.WebViewViewModel;

public class WebViewBinding extends WebViewBindingBase  {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Slots 1 to 4 follow the id order here; slot 0 is the root.
        viewIds.put(R.id.include, 1);
        viewIds.put(R.id.statusView, 2);
        viewIds.put(R.id.webView, 3);
        viewIds.put(R.id.progressBar, 4);
    }
    @androidx.annotation.NonNull
    public final ConstraintLayout root;
    public long dirtyFlags = -1;
    public WebViewBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Five slots: the root plus the four mapped children.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }
    private WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // include is passed as a plain View, so any view type at slot 1 passes the cast.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (ProgressBar) bindings[4]
                , (ConstraintLayout) bindings[2]
                , (WebView) bindings[3]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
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
            // A value that is not a WebViewViewModel throws ClassCastException; ids other than 2
            // return false.
            WebViewViewModel webState = (WebViewViewModel) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setWebState(WebViewViewModel webState) {}

    @Override
    public void invalidateAll() { synchronized (this) { dirtyFlags = 2L; } requestRebind(); }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
