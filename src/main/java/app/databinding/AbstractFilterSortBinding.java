package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The parameters must stay in the order FilterSortBinding passes them. Several neighbours share a
 * type, such as two LinearLayouts, three TextViews and two RecyclerViews, so a swap still
 * compiles. Only rootLayout is kept.
 */
public abstract class AbstractFilterSortBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    
    public AbstractFilterSortBinding(final Object o, final View view, final int n, final Button button, final RecyclerView recyclerView, final TextView textView, final RelativeLayout relativeLayout, final LinearLayout linearLayout, final TextView textView2, final ImageView imageView, final ExpandableListView expandableListView, final Group group, final ProgressBar progressBar, final LinearLayout linearLayout2, final TextView textView3, final ImageView imageView2, final RecyclerView recyclerView2, final ConstraintLayout rootLayout) {
        super(o, view, n);
        this.rootLayout = rootLayout;
    }
}
