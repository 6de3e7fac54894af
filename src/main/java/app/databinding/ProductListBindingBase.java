/*
 * Base class for the product list binding: the constructor takes filter, sort, list and progress
 * views plus the root, calls the ViewDataBinding constructor and keeps rootLayout as its one view
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProductListBindingBase extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Order matters, since several arguments share a type (TextView, RecyclerView, LinearLayout,
     * ImageView) and a swap of two such views would still compile.
     */
    public ProductListBindingBase(Object bindingComponent, View root, int localFieldCount
        , Button applyButton
        , TextView emptyLayout
        , RelativeLayout filterAndSortLayout
        , LinearLayout filterButton
        , TextView filterButtonTextView
        , ImageView filterImageView
        , ExpandableListView filtersExpandableListView
        , Group optionsGroup
        , RecyclerView productListRecyclerView
        , ProgressBar progressBar
        , LinearLayout sortButton
        , TextView sortButtonTextView
        , ImageView sortImageView
        , RecyclerView sortListRecyclerView
        , ConstraintLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }

}
