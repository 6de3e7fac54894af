package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract base for the favorites layout binding.
 */
public abstract class BaseFavoritesBinding extends ViewDataBinding {

    /**
     * Parameter order fixes the cast order in FavoritesBinding's super call; reorder both
     * together, or views land in the wrong parameters.
     */
    public BaseFavoritesBinding(Object _bindingComponent, View _root, int _localFieldCount, Button applyButton, TextView emptyTextView, RelativeLayout filterAndSortLayout, LinearLayout filterButton, TextView filterButtonTextView, ImageView filterImageView, ExpandableListView filtersExpandableListView, Group optionsGroup, RecyclerView productListRecyclerView, ProgressBar progressBar, LinearLayout sortButton, TextView sortButtonTextView, ImageView sortImageView, RecyclerView sortListRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);

    }


}
