/*
 * Binds the registration form layout to RegisterBindingBase. The form has two buttons,
 * email-or-phone, name, surname and password fields with their TextInputLayouts, a notification
 * consent row and two result texts, all under a root ConstraintLayout. The public constructor maps
 * 17 slots through viewIdMap. The private constructor passes them in the base class's parameter
 * order, tags the root with this binding and requests a rebind. Variable id 2 is accepted after a
 * cast to RegisterViewModel. The lock-guarded dirty flags are 2 after construction or
 * invalidateAll() and 0 after executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.notification.RegisterViewModel;

import com.app.sefamerve.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class RegisterBinding extends RegisterBindingBase {

    /**
     * Slots 1 to 16 come from the ids put below and slot 0 is the root, giving 17 slots in all.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Written as the int -1 and widened to -1L, which sets all bits, until the constructor writes
     * 2.
     */
    public long dirtyFlags = -1;

    @Override
    public boolean setVariable(int variableId, @Nullable java.lang.Object value) {
        boolean result = false;

        if(2 == variableId) {
            // A value of another type throws ClassCastException, while null passes; ids other than
            // 2 return false.
            RegisterViewModel registerViewModel = (RegisterViewModel) value;
            result = true;
        }
        return result;
    }

    public RegisterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root plus the 16 ids in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, viewIdMap));
    }

    // The layout's views are mapped once and handed over as an array
    private RegisterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's alphabetical order; for example, the checkbox
        // comes first from slot 12 and the root layout is fifteenth from slot 0.
        super(bindingComponent, root, 0, (CheckBox) bindings[12], (LinearLayout) bindings[11], (TextView) bindings[13], (TextInputEditText) bindings[4], (TextInputLayout) bindings[3], (AppCompatButton) bindings[1], (TextInputEditText) bindings[6], (TextInputLayout) bindings[5], (TextView) bindings[2], (TextInputEditText) bindings[10], (TextInputLayout) bindings[9], (AppCompatButton) bindings[14], (TextView) bindings[15], (TextView) bindings[16], (ConstraintLayout) bindings[0], (TextInputEditText) bindings[8], (TextInputLayout) bindings[7]);
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Shares its lock with hasPendingBindings() and executeBindings().
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    static {
        // Each number is the index into bindings that the private constructor reads, so changing
        // one here needs the matching change in its cast list.
        viewIdMap.put(R.id.facebookRegisterButton, 1);
        viewIdMap.put(R.id.orTextView, 2);
        viewIdMap.put(R.id.emailOrPhoneTextInputLayout, 3);
        viewIdMap.put(R.id.emailOrPhoneRegisterEditText, 4);
        viewIdMap.put(R.id.nameTextInputLayout, 5);
        viewIdMap.put(R.id.nameEditText, 6);
        viewIdMap.put(R.id.surnameTextInputLayout, 7);
        viewIdMap.put(R.id.surnameEditText, 8);
        viewIdMap.put(R.id.passwordTextInputLayout, 9);
        viewIdMap.put(R.id.passwordRegisterEditText, 10);
        viewIdMap.put(R.id.acceptNotifyLayout, 11);
        viewIdMap.put(R.id.acceptNotifyCheckbox, 12);
        viewIdMap.put(R.id.acceptNotifyTextView, 13);
        viewIdMap.put(R.id.registerButton, 14);
        viewIdMap.put(R.id.registerConfirmedTextView, 15);
        viewIdMap.put(R.id.registerMessageTextView, 16);

    }

    /**
     * Stays true from construction until executeBindings() sets the flags to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * Resets the flags to 2 under the lock and requests a rebind, so hasPendingBindings() turns
     * true again until the next executeBindings().
     */
    @Override
    public void invalidateAll() { synchronized (this) { dirtyFlags = 2L; } requestRebind(); }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
