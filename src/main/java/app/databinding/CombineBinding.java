/*
 * Concrete binding for the combine layout. It pulls the root, pager and tab layout out of the
 * inflated view, registers itself on that view and tracks pending work with one dirty flag.
 * setVariable with id 2 stores combineModel. invalidateAll and the constructor set the flag and
 * request a rebind, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.app.sefamerve.R;
import com.app.sefamerve.api.response.CombineModelResponse;
import com.google.android.material.tabs.TabLayout;

public class CombineBinding extends AbstractCombineBinding {
    /**
     * Maps view ids to slots in the mapped array: pager at 1, tabs at 2. Slot 0 is the root, so
     * the array size passed to mapBindings is 3.
     */
    public static final SparseIntArray viewIdsByIndex = new SparseIntArray();
    /**
     * -1 sets every bit. The constructor narrows it to 2 at once, and 0 means nothing is pending.
     */
    public long dirtyFlags = -1;

    static {
        viewIdsByIndex.put(R.id.combinesSliderViewPager2, 1);
        viewIdsByIndex.put(R.id.tabLayout, 2);
    }

    public CombineBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIdsByIndex));
    }

    // bindings holds the mapped views by index, the root at index 0
    private CombineBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts follow the slot numbers in viewIdsByIndex, so editing that table means editing
        // these indexes too.
        super(bindingComponent, view, 0, (ViewPager2) bindings[1], (ConstraintLayout) bindings[0], (TabLayout) bindings[2]);
        this.rootLayout.setTag(null);
        // Storing the binding under R.id.dataBinding lets it be looked up again from the same root
        // view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (2 != variableId) {
            return false;
        }
        this.combineModel = (CombineModelResponse) variable;
        return true;
    }

    @Override
    public void invalidateAll() { synchronized (this) { dirtyFlags = 2L; } requestRebind(); }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
