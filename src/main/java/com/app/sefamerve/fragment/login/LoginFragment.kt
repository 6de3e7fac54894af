/*
 * Fills the login tab's hints, separator text and button label from the app's translations. On
 * click it sends the typed e-mail or phone and password to LoginViewModel. It then reacts to that
 * view model's loginResult states, through an observer tied to the view's lifecycle so it stops
 * with the view.
 */
package com.app.sefamerve.fragment.login

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import app.analytics.AppUtils
import app.databinding.BaseLoginBinding
import app.listener.LoginResultObserver
import app.login.LoginViewModel
import com.afollestad.materialdialogs.MaterialDialog
import com.app.sefamerve.App
import com.app.sefamerve.R
import com.app.sefamerve.fragment.BaseFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The login tab: e-mail or phone and password. A successful login is handed to
 * LoginResultObserver (login flag, customer id, Insider user) and closes the screen with
 * RESULT_OK; a refused one shows the server's first error message.
 */
class LoginFragment : BaseFragment() {
    private val viewModel: LoginViewModel by viewModel()
    private val translations = App.getTranslationsResponse()
    /**
     * Nullable because it is only set in onCreateView, which reads it straight back with !!.
     */
    private var binding: BaseLoginBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextInputLayout>(R.id.emailOrPhoneTextInputLayout).hint = translations.login_form_email_tel_label
        view.findViewById<TextInputLayout>(R.id.passwordTextInputLayout).hint = translations.register_form_password_label
        view.findViewById<TextView>(R.id.orTextView).text = translations.common_or_text
        val loginButton = view.findViewById<AppCompatButton>(R.id.loginButton)
        loginButton.text = translations.login_form_login_btn
        loginButton.setOnClickListener {
            // The fields are read at click time, so the latest typed text is sent; empty fields go
            // out as empty strings.
            val emailOrPhone = view.findViewById<TextInputEditText>(R.id.emailOrPhoneEditText).text.toString()
            val password = view.findViewById<TextInputEditText>(R.id.passwordEditText).text.toString()
            viewModel.login(emailOrPhone, password, null)
        }

        viewModel.loginResult.observe(viewLifecycleOwner) { state ->
            when (state.status) {
                // Status 3 is only handed to AppUtils.logLiveData with the activity, and the tab
                // shows nothing for it; statuses other than 2 and 3 are ignored.
                3 -> AppUtils.logLiveData(state, requireActivity())
                2 -> {
                    val response = state.responseObject
                    // Success wins: a response with isSuccess true is treated as a login even if
                    // it lists errors. A null response, or a failed one with no errors, does
                    // nothing.
                    if (response != null && response.isSuccess) {
                        // A new LoginResultObserver is called directly with this one state instead
                        // of observing, so its login bookkeeping runs once for each success.
                        LoginResultObserver(null).onChanged(state)
                        // RESULT_OK is set before finish so that the launching screen receives it.
                        requireActivity().setResult(Activity.RESULT_OK)
                        requireActivity().finish()
                    } else if (response != null && response.errors.isNotEmpty()) {
                        val dialog = MaterialDialog(requireContext())
                        dialog.title(null, translations.login_form_login_btn)
                        // Only the first error's message is shown, even when the server sends
                        // several.
                        dialog.message(null, response.errors[0].error_message, null)
                        dialog.positiveButton(R.string.okay, null, null)
                        dialog.show()
                    }
                }
            }
        }
    }
}
