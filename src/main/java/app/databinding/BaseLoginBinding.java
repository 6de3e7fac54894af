/*
 * Abstract base for the login screen binding; of the thirteen views passed in, only the root
 * ConstraintLayout is exposed as a field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class BaseLoginBinding extends ViewDataBinding {
    /**
     * Parameters run alphabetically by name, not by slot index, so LoginBinding must place each
     * cast at the matching position; a swapped pair of same-typed views would compile and bind the
     * wrong view.
     */
    public BaseLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputEditText emailOrPhoneEditText, TextInputLayout emailOrPhoneTextInputLayout
        , AppCompatButton facebookLoginButton, TextView forgotPasswordButton, TextView guestLoginButton
        , AppCompatButton loginButton, TextView orForgotPasswordTextView, TextView orTextView
        , TextInputEditText passwordEditText, TextInputLayout passwordTextInputLayout
        , ConstraintLayout rootLayout, TextView testActivityButton, AppCompatButton whatsappLoginButton) {
        super(_bindingComponent, _root, _localFieldCount);
        // Only the root is kept; LoginBinding clears its tag right after this constructor returns.
        this.rootLayout = rootLayout;
    }

    public final ConstraintLayout rootLayout;
}
