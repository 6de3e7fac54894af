/*
 * Binds the combine detail layout: mapBindings finds its views once by id, the constructor casts
 * them into AbstractCombineDetailBinding's parameter order, and the root view is tagged with this
 * binding. No variable value is kept; dirtyFlags only records whether a rebind is pending, set to
 * 2 by the constructor and invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.belneto.listeners.BelneToViewModel;

import com.app.sefamerve.R;
import com.github.chrisbanes.photoview.PhotoView;

public class CombineDetailBinding extends AbstractCombineDetailBinding  {

    /**
     * Index 0 is not in this map; it is the root layout, cast from bindings[0] in the constructor.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    // view id -> index in the mapped bindings array
    static {
        viewIdToIndex.put(R.id.scrollView, 1);
        viewIdToIndex.put(R.id.titleTextView, 2);
        viewIdToIndex.put(R.id.descriptionTextView, 3);
        viewIdToIndex.put(R.id.mainImageView, 4);
        viewIdToIndex.put(R.id.belneToRecyclerView, 5);
        viewIdToIndex.put(R.id.backButton, 6);
        viewIdToIndex.put(R.id.cartButton, 7);
    }
    public long dirtyFlags = -1L;
    public CombineDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 8 is the size of the bindings array: slot 0 for the root plus the seven ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdToIndex));
    }
    // bindings are mapped once and handed to the super constructor
    private CombineDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order follows the superclass parameters, not the slot numbers: backButton (6)
        // comes first and titleTextView (2) last.
        super(bindingComponent, root, 0, (ImageView) bindings[6], (ImageView) bindings[7], (RecyclerView) bindings[5], (TextView) bindings[3], (PhotoView) bindings[4], (ScrollView) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[2]
        );
        this.rootLayout.setTag(null);
        // Storing the binding under R.id.dataBinding lets a data-binding lookup on root return
        // this instance.
        root.setTag(R.id.dataBinding, this);
        // Starts nonzero so the binding reports pending work until executeBindings() resets it to zero.
        synchronized(this) {
            dirtyFlags  = 0x2L;
        }
        // requestRebind schedules a pass that calls executeBindings, which clears the flag again.
        requestRebind();
    }
    @Override
    public void executeBindings() {
        // The constructor, invalidateAll and hasPendingBindings synchronize on this too, so the
        // reset is seen by whichever thread checks next.
        synchronized(this) {
            dirtyFlags  = 0x0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return false
                || dirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 2 must be a BelneToViewModel or the cast throws; other ids return false and
        // change nothing.
        if (2 == variableId) {
            BelneToViewModel handler = (BelneToViewModel) variable;
        }
        else {
            variableSet = false;
        }
            // True only for id 2.
            return variableSet;
    }

    @Override
    public void setModel(BelneToViewModel model) {

    }

    @Override
    public void invalidateAll() { synchronized (this) { dirtyFlags = 2L; } requestRebind(); }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
