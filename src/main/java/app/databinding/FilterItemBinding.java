/*
 * Concrete binding for a filter list item with a title and an indicator text view. The three-slot
 * mapped array puts the root ConstraintLayout at 0, the title at 1 and the indicator at 2; the
 * text views go to AbstractFilterItemBinding while this class keeps the root itself. dirtyFlags is
 * 2 after construction or invalidateAll and 0 after executeBindings. setVariable stores a
 * FilterItemResponse under id 2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.R;
import com.app.sefamerve.api.response.FilterItemResponse;

public class FilterItemBinding extends AbstractFilterItemBinding  {

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    // view id -> index in the mapped bindings array
    static {
        viewIdToIndex.put(R.id.titleTextView, 1);
        viewIdToIndex.put(R.id.indicatorTextView, 2);
    }
    /**
     * Held here rather than by the parent, unlike the other bindings in this package.
     */
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;
    public FilterItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdToIndex));
    }
    // bindings are mapped once and handed to the super constructor
    private FilterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indicator (slot 2) comes before the title (slot 1), following the parent's parameter
        // order.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1]
        );
        // Must be assigned before the next line dereferences it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Lets the binding be found from its root view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Nonzero, so hasPendingBindings is true until the scheduled executeBindings runs.
            dirtyFlags  = 0x2L;
        }
        requestRebind();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind; no view is updated here.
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
        // Only id 2 sets filterItem and returns true; dirtyFlags is left as is.
        if (2 == variableId) {
            filterItem = (FilterItemResponse) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void invalidateAll() { synchronized (this) { dirtyFlags = 2L; } requestRebind(); }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
