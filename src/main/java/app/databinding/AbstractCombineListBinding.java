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
 * The parameters must stay in the order CombineListBinding passes them. Several neighbours share a
 * type, such as two LinearLayouts, three TextViews and two RecyclerViews, so a swap still
 * compiles. Only rootLayout is kept.
 */
public abstract class AbstractCombineListBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    
    public AbstractCombineListBinding(final Object bindingComponent, final View root, final int localFieldCount, final Button applyButton, final RecyclerView combineListRecyclerView, final TextView emptyLayout, final RelativeLayout filterAndSortLayout, final LinearLayout filterButton, final TextView filterButtonTextView, final ImageView filterImageView, final ExpandableListView filtersExpandableListView, final Group optionsGroup, final ProgressBar progressBar, final LinearLayout sortButton, final TextView sortButtonTextView, final ImageView sortImageView, final RecyclerView sortListRecyclerView, final ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
