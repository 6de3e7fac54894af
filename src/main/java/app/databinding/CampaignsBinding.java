/*
 * Ties a ConstraintLayout screen holding a RecyclerView and a ProgressBar to
 * ProgressRecyclerBindingBase. The inflated tree is mapped into three slots: slot 0 is kept as
 * root, and slots 1 and 2 go to the base. Pending state lives in dirtyFlags under the binding's
 * lock. It is 2 after construction or invalidateAll and 0 after executeBindings, and
 * hasPendingBindings is true exactly while it is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sefamerve.R;

import com.app.core.feature.campaigns.CampaignsViewModel;

public class CampaignsBinding extends ProgressRecyclerBindingBase  {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.campaignsRecyclerView, 1);
        viewIds.put(R.id.progressBar, 2);
    }
    @androidx.annotation.NonNull
    public final ConstraintLayout root;
    public long dirtyFlags = -1;
    public CampaignsBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Three slots cover the root plus the two ids in viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }
    private CampaignsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (ProgressBar) bindings[2]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Here root is the View parameter, which shadows the field; tagging it with
        // R.id.dataBinding lets a lookup from the view find this binding.
        root.setTag(R.id.dataBinding,this);
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        // Schedules a pass that ends in executeBindings; until that pass runs, hasPendingBindings
        // returns true because dirtyFlags is 2.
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
            // Id 2 is accepted and cast to CampaignsViewModel, so a value of another type throws
            // ClassCastException; other ids return false.
            CampaignsViewModel viewModel = (CampaignsViewModel) variable;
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
