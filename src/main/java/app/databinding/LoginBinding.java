/*
 * Concrete binding for the login screen. The public constructor maps the view tree once into
 * thirteen slots, the root ConstraintLayout at 0 and the twelve listed ids at 1 to 12, and hands
 * them to BaseLoginBinding in that class's parameter order. Beyond the mapping, its only state is
 * dirtyFlags: 2 after construction or invalidateAll, 0 once executeBindings runs. setVariable
 * accepts a LoginViewModel under id 2 and returns false for any other id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.login.LoginViewModel;

import com.app.sefamerve.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class LoginBinding extends BaseLoginBinding  {

    /**
     * Twelve ids, each given a fixed slot; changing a number here requires changing the matching
     * cast in the constructor.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    // view id -> index in the mapped bindings array
    static {
        viewIdToIndex.put(R.id.facebookLoginButton, 1);
        viewIdToIndex.put(R.id.whatsappLoginButton, 2);
        viewIdToIndex.put(R.id.orTextView, 3);
        viewIdToIndex.put(R.id.emailOrPhoneTextInputLayout, 4);
        viewIdToIndex.put(R.id.emailOrPhoneEditText, 5);
        viewIdToIndex.put(R.id.passwordTextInputLayout, 6);
        viewIdToIndex.put(R.id.passwordEditText, 7);
        viewIdToIndex.put(R.id.loginButton, 8);
        viewIdToIndex.put(R.id.forgotPasswordButton, 9);
        viewIdToIndex.put(R.id.orForgotPasswordTextView, 10);
        viewIdToIndex.put(R.id.guestLoginButton, 11);
        viewIdToIndex.put(R.id.testActivityButton, 12);
    }
    /**
     * Replaced with 2 in the constructor body.
     */
    public long dirtyFlags = -1L;
    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: the root plus the twelve mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIdToIndex));
    }
    // bindings are mapped once and handed to the super constructor
    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base parameter order, not slot order: the first argument is slot 5,
        // emailOrPhoneEditText, and the last is slot 2, whatsappLoginButton.
        super(bindingComponent, root, 0, (TextInputEditText) bindings[5], (TextInputLayout) bindings[4], (AppCompatButton) bindings[1], (TextView) bindings[9], (TextView) bindings[11], (AppCompatButton) bindings[8], (TextView) bindings[10], (TextView) bindings[3], (TextInputEditText) bindings[7], (TextInputLayout) bindings[6], (ConstraintLayout) bindings[0], (TextView) bindings[12], (AppCompatButton) bindings[2]
        );
        // rootLayout is usable here because the base constructor has already assigned it from slot
        // 0.
        this.rootLayout.setTag(null);
        // Lets the binding be found from its root view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Marks a rebind pending so hasPendingBindings returns true.
            dirtyFlags  = 0x2L;
        }
        // Schedules executeBindings, which clears the flag.
        requestRebind();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound to the views; clearing the flags ends the rebind.
            dirtyFlags  = 0x0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean a rebind is still pending.
            return false
                || dirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 2 is accepted and returns true.
        if (2 == variableId) {
            // A value that is not a LoginViewModel throws ClassCastException here; dirtyFlags is
            // not changed.
            LoginViewModel loginModel = (LoginViewModel) variable;
        }
        else {
            // Any other id is reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void invalidateAll() { synchronized (this) { dirtyFlags = 2L; } requestRebind(); }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
