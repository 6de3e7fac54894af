/*
 * Binds a drawer row, a LinearLayout with an icon and a title, to IconTitleBindingBase. Slot 0 of
 * the mapped array becomes root, and slots 1 and 2 become the icon and title views. For id 2,
 * setVariable stores a DrawerItemModel into the base's mItem. The dirty-flag word, guarded by the
 * binding's lock, tells hasPendingBindings whether a pass is due, and executeBindings resets it to
 * 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.R;

import app.drawer.DrawerItemModel;

public class IconTitleBinding extends IconTitleBindingBase  {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // The icon id maps to slot 1 and the title id to slot 2; changing a slot here without
        // changing the casts in the constructor breaks construction.
        viewIds.put(R.id.iconImageView, 1);
        viewIds.put(R.id.titleTextView, 2);
    }
    @androidx.annotation.NonNull
    public final LinearLayout root;
    public long dirtyFlags = -1;
    public IconTitleBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }
    private IconTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]);
        this.root = (LinearLayout) bindings[0];
        // The field's tag is cleared, then the parameter root is tagged with this binding; root
        // alone refers to the parameter, not the field.
        this.root.setTag(null);
        root.setTag(R.id.dataBinding,this);
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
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
            // A null variable clears mItem; a value that is not a DrawerItemModel throws
            // ClassCastException before mItem changes.
            mItem = (DrawerItemModel) variable;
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
