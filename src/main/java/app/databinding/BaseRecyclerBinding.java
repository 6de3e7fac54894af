package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerBinding extends ViewDataBinding {
    /**
     * Abstract base for a layout with a recycler view, a progress bar and a version text view; the
     * constructor passes only the root and local field count to ViewDataBinding.
     */
    public BaseRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView myAccountRecyclerView, ProgressBar progressBar, TextView versionTextView) {
        super(_bindingComponent, _root, _localFieldCount);

    }


}
