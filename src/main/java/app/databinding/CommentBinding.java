/*
 * Concrete binding for a comment row. The public constructor maps the view tree once into six
 * slots, slot 0 the root layout and slots 1 to 5 the ids in viewIdToIndex, and passes them to
 * BaseCommentBinding. dirtyFlags tracks a pending rebind: the constructor and invalidateAll set it
 * to 2 and call requestRebind, executeBindings clears it, and hasPendingBindings reports whether
 * it is nonzero. setVariable stores a CommentResponse under id 2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.R;
import com.app.sefamerve.api.response.CommentResponse;

public class CommentBinding extends BaseCommentBinding  {

    /**
     * The root is not listed here; the constructor reads it from slot 0.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    // view id -> index in the mapped bindings array
    static {
        viewIdToIndex.put(R.id.topLayout, 1);
        viewIdToIndex.put(R.id.commentStarsTextView, 2);
        viewIdToIndex.put(R.id.customerNameTextView, 3);
        viewIdToIndex.put(R.id.commentDateTextView, 4);
        viewIdToIndex.put(R.id.commentDescriptionTextView, 5);
    }
    /**
     * The initializer runs before the constructor body, which replaces -1 with 2.
     */
    public long dirtyFlags = -1L;
    public CommentBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdToIndex));
    }
    // bindings are mapped once and handed to the super constructor
    private CommentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[3], (ConstraintLayout) bindings[0], (LinearLayout) bindings[1]
        );
        // Clears the layout tag left on the root view after mapping.
        this.rootLayout.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be found from the view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            dirtyFlags  = 0x2L;
        }
        // Schedules executeBindings, which clears the flag set above.
        requestRebind();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions are evaluated, so a rebind only clears the flags and
            // hasPendingBindings turns false.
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
        // Any id other than 2 returns false and leaves mComment unchanged; storing the comment
        // does not touch dirtyFlags or request a rebind.
        if (2 == variableId) {
            // A value of another type throws ClassCastException; null is stored as null.
            mComment = (CommentResponse) variable;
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
