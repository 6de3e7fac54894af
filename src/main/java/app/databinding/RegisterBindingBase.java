/*
 * Base class for the registration form binding. It runs the ViewDataBinding constructor and keeps
 * rootLayout as its one view field. It takes seventeen views as constructor arguments: the
 * checkbox, text fields, input layouts, buttons, texts and root.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class RegisterBindingBase extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Parameters are in alphabetical order of their names; RegisterBinding passes its mapped slots
     * in this same order, so adding or renaming a view means updating both.
     */
    public RegisterBindingBase(Object bindingComponent, View root, int localFieldCount
        , CheckBox acceptNotifyCheckbox
        , LinearLayout acceptNotifyLayout
        , TextView acceptNotifyTextView
        , TextInputEditText emailOrPhoneRegisterEditText
        , TextInputLayout emailOrPhoneTextInputLayout
        , AppCompatButton facebookRegisterButton
        , TextInputEditText nameEditText
        , TextInputLayout nameTextInputLayout
        , TextView orTextView
        , TextInputEditText passwordRegisterEditText
        , TextInputLayout passwordTextInputLayout
        , AppCompatButton registerButton
        , TextView registerConfirmedTextView
        , TextView registerMessageTextView
        , ConstraintLayout rootLayout
        , TextInputEditText surnameEditText
        , TextInputLayout surnameTextInputLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }

}
