/*
 * Drives the sign-up screen. It fills labels from the translations and watches four input fields
 * to switch the register button's background. On a valid tap it sends email or phone, name,
 * surname, password and the notify flag to RegisterViewModel, adding a reCAPTCHA token unless
 * AdvertisingIds.isHms is set. Facebook sign-in goes through LoginManager, and onActivityResult
 * must forward results to the CallbackManager for its callback to fire. Results come back on
 * registerLiveData and loginLiveData; on success the customer id is stored in PreferenceStore,
 * Insider and Adjust are notified, and the host activity finishes with RESULT_OK.
 */
package com.app.sefamerve.fragment.register

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import android.app.Activity
import app.analytics.AppSettings
import app.analytics.AppUtils
import app.databinding.RegisterBindingBase
import app.inapp.AdvertisingIds
import app.network.NetworkTask
import app.network.RequestManager
import app.notification.RegisterViewModel
import app.request.Priority
import app.request.Request
import app.threadpool.DefaultExecutorSupplier
import app.threadpool.ExecutorHolder
import app.util.PreferenceStore
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.LogUtils
import com.facebook.CallbackManager
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.recaptcha.Recaptcha
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.app.sefamerve.App
import com.app.sefamerve.R
import com.app.sefamerve.activity.loginandregister.LoginAndRegisterActivity
import com.app.sefamerve.activity.webview.WebViewActivity
import com.app.sefamerve.api.response.SettingsResponse
import com.app.sefamerve.fragment.BaseFragment
import com.blankj.utilcode.util.ToastUtils
import com.facebook.AccessToken
import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaActionType
import com.google.android.gms.recaptcha.RecaptchaHandle
import com.google.android.gms.recaptcha.RecaptchaResultData
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.useinsider.insider.Insider
import com.useinsider.insider.InsiderIdentifiers
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.app.sefamerve.settingsResponse
import com.app.sefamerve.translationsResponse

/**
 * Keeps the Facebook CallbackManager and the reCAPTCHA handle between callbacks; both stay null
 * until onViewCreated has run initFacebook and the reCAPTCHA init has succeeded.
 */
class RegisterFragment : BaseFragment() {
    private val viewModel: RegisterViewModel by viewModel()
    private var callbackManager: CallbackManager? = null
    /**
     * Set only by the success listener of the reCAPTCHA init in onViewCreated; the non-HMS
     * register path passes whatever value it holds at tap time.
     */
    private var handle: RecaptchaHandle? = null

    /**
     * Both are read once, when the fragment is constructed, so the labels and spans built in
     * initUI use those references, while the register observer reads App.settingsResponse
     * directly.
     */
    private val settings = App.settingsResponse
    private val translations = App.translationsResponse

    private var binding: RegisterBindingBase? = null

    private fun initFacebook() {
        // onActivityResult dereferences this with !!, so it must be created before any activity
        // result reaches the fragment.
        callbackManager = CallbackManager.Factory.create()
        // Clears any existing Facebook session so the next login starts with no current access
        // token.
        LoginManager.getInstance().logOut()

        // The callback is bound to this CallbackManager and only receives results that
        // onActivityResult forwards to it.
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult?) {
                val token = loginResult!!.accessToken.token
                // The view model's answer arrives on loginLiveData, which is handled in
                // initObservers.
                viewModel.loginWithFacebookToken(token)
            }

            override fun onCancel() {
                ToastUtils.showLong("Login Cancel")
            }

            override fun onError(exception: FacebookException) {
                ToastUtils.showLong(exception.message)
                // After an authorization error, a still-present access token is cleared so the
                // next attempt starts logged out.
                if (exception is FacebookAuthorizationException) {
                    if (AccessToken.getCurrentAccessToken() != null)
                        LoginManager.getInstance().logOut()
                }
            }
        })
    }

    private fun initObservers() {
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed; only
        // statuses 3 and 2 are handled and any other status is ignored.
        viewModel.registerLiveData.observe(viewLifecycleOwner, { state ->
            when (state.status) {
                3 -> {
                    // Logs errorCode and errorMessage, then hands the whole state to
                    // AppUtils.logLiveData together with the host activity.
                    LogUtils.e(state.errorCode, state.errorMessage)
                    AppUtils.logLiveData(state, requireActivity())
                }
                2 -> {
                    val registerResponse = state.responseObject
                    // A null response or isSuccess false falls to the else branch, which at most
                    // shows a dialog.
                    if (registerResponse != null && registerResponse.isSuccess) {
                        if (App.settingsResponse.insider_on) {
                            Insider.Instance.tagEvent("register").build()
                        }

                        val customerId = registerResponse.customer_id
                        // Stored before the Adjust events are built, because they read the id back
                        // from PreferenceStore instead of using customerId.
                        PreferenceStore.getInstance().putInt("SPPARAM_CUSTOMER_ID", customerId)
                        Insider.Instance.tagEvent("login")
                            .addParameterWithString("login_channel", "sfm_register")
                            .build()

                        val identifiers = InsiderIdentifiers()
                        // Insider receives the id multiplied by seven as both the user id and
                        // customer_key; for customer_id 42 both are the string "294".
                        identifiers.addUserID((customerId * 7).toString())
                        identifiers.addCustomIdentifier("customer_key", (customerId * 7).toString())
                        Insider.Instance.getCurrentUser().login(identifiers)

                        val registerEvent = AdjustEvent("YOUR_ADJUST_REGISTER_EVENT_TOKEN")
                        val customerIdPrefs = PreferenceStore.getInstance().getInt(
                            "SPPARAM_CUSTOMER_ID",
                            0
                        )
                        // The partner parameter is added only for a stored id above zero; 0 is
                        // also the default for a missing key, so a zero id gives an event without
                        // CustomerId.
                        if (customerIdPrefs > 0) {
                            registerEvent.addPartnerParameter(
                                "CustomerId",
                                customerIdPrefs.toString() + ""
                            )
                        }
                        // Registration sends two Adjust events, register then login, each carrying
                        // the same CustomerId.
                        Adjust.trackEvent(registerEvent)
                        val loginEvent = AdjustEvent("YOUR_ADJUST_LOGIN_EVENT_TOKEN")
                        val customerIdPrefsForLogin = PreferenceStore.getInstance().getInt(
                            "SPPARAM_CUSTOMER_ID",
                            0
                        )
                        if (customerIdPrefsForLogin > 0) {
                            loginEvent.addPartnerParameter(
                                "CustomerId",
                                customerIdPrefsForLogin.toString() + ""
                            )
                        }
                        Adjust.trackEvent(loginEvent)

                        // Runs after all tracking calls, since it closes the host activity.
                        successAndFinishActivity()
                    } else {
                        // Only the first error message is shown; a null response or an empty error
                        // list shows nothing.
                        if (registerResponse != null && registerResponse.errors != null && registerResponse.errors.isNotEmpty()) {
                            val dialog = MaterialDialog(requireContext())
                            dialog.title(null, translations.register_form_register_btn)
                            dialog.message(null, registerResponse.errors[0].error_message, null)
                            dialog.positiveButton(R.string.okay, null, null)
                            dialog.show()
                        }
                    }
                }
            }
        })

        // Receives the result of loginWithFacebookToken, with the same status handling as
        // registerLiveData.
        viewModel.loginLiveData.observe(viewLifecycleOwner, { state ->
            when (state.status) {
                3 -> {
                    LogUtils.e(state.errorCode, state.errorMessage)
                    AppUtils.logLiveData(state, requireActivity())
                }
                2 -> {
                    val loginResponse = state.responseObject
                    if (loginResponse != null && loginResponse.isSuccess) {
                        // Marks the app logged in before storing the id; this path tags the
                        // Insider login channel as facebook and sends only the login Adjust event,
                        // with no register event.
                        AppSettings.isLoggedIn = true
                        PreferenceStore.getInstance().putInt(
                            "SPPARAM_CUSTOMER_ID",
                            loginResponse.customer_info.id
                        )
                        val customerId = loginResponse.customer_info.id
                        val firstName = loginResponse.customer_info.firstname
                        val lastName = loginResponse.customer_info.lastname

                        Insider.Instance.tagEvent("login")
                            .addParameterWithString("login_channel", "facebook")
                            .build()
                        val identifiers = InsiderIdentifiers()
                        // Same times-seven identifier as after registration, so both paths log the
                        // user into Insider under the same key.
                        identifiers.addUserID((customerId * 7).toString())
                        identifiers.addCustomIdentifier("customer_key", (customerId * 7).toString())
                        Insider.Instance.getCurrentUser().login(identifiers)

                        val loginEvent = AdjustEvent("YOUR_ADJUST_LOGIN_EVENT_TOKEN")
                        val customerIdPrefs = PreferenceStore.getInstance().getInt(
                            "SPPARAM_CUSTOMER_ID",
                            0
                        )
                        if (customerIdPrefs > 0) {
                            loginEvent.addPartnerParameter(
                                "CustomerId",
                                customerIdPrefs.toString() + ""
                            )
                        }
                        Adjust.trackEvent(loginEvent)

                        successAndFinishActivity()
                    } else {
                        if (loginResponse != null && loginResponse.errors != null && loginResponse.errors.isNotEmpty()) {
                            val dialog = MaterialDialog(requireContext())
                            dialog.title(null, translations.login_form_login_btn)
                            dialog.message(null, loginResponse.errors[0].error_message, null)
                            dialog.positiveButton(R.string.okay, null, null)
                            dialog.show()
                        }
                    }
                }
            }
        })
    }

    /**
     * Labels and listeners go through the nullable view property, but the span text views use
     * requireView, so this must run after onCreateView has returned a view, as onViewCreated
     * ensures.
     */
    private fun initUI() {
        view?.findViewById<TextInputLayout>(R.id.emailOrPhoneTextInputLayout)?.hint =
            translations.login_form_email_tel_label
        view?.findViewById<TextView>(R.id.orTextView)?.text = translations.common_or_text
        view?.findViewById<TextInputLayout>(R.id.nameTextInputLayout)?.hint =
            translations.register_form_name_label
        view?.findViewById<TextInputLayout>(R.id.surnameTextInputLayout)?.hint =
            translations.register_form_last_name_label
        view?.findViewById<TextInputLayout>(R.id.passwordTextInputLayout)?.hint =
            translations.register_form_password_label
        view?.findViewById<AppCompatButton>(R.id.registerButton)?.text =
            translations.register_form_register_btn

        setAcceptNotifyTextView(requireView().findViewById(R.id.acceptNotifyTextView), settings)
        setConfirmedTextView(requireView().findViewById(R.id.registerConfirmedTextView), settings)

        view?.findViewById<TextView>(R.id.registerMessageTextView)?.text =
            translations.register_message_text

        // The button stays clickable whatever its background; validateForRegister repeats the four
        // non-empty checks, so an incomplete form sends nothing.
        view?.findViewById<AppCompatButton>(R.id.registerButton)?.setOnClickListener {
            if (validateForRegister()) {
                val emailOrPhone =
                    requireView().findViewById<TextInputEditText>(R.id.emailOrPhoneRegisterEditText).text.toString()
                val name = requireView().findViewById<TextInputEditText>(R.id.nameEditText).text.toString()
                val surname = requireView().findViewById<TextInputEditText>(R.id.surnameEditText).text.toString()
                val password =
                    requireView().findViewById<TextInputEditText>(R.id.passwordRegisterEditText).text.toString()
                // The checkbox becomes 1 when checked and 0 otherwise.
                val notify =
                    if (requireView().findViewById<CheckBox>(R.id.acceptNotifyCheckbox).isChecked) 1 else 0
                // On HMS no reCAPTCHA token is requested and register receives null as the token.
                if (AdvertisingIds.isHms) {
                    viewModel.register(emailOrPhone, password, name, surname, notify, null)
                } else {
                    // Runs the login action with the handle set in onViewCreated; register is
                    // called only from the success listener, with the token taken from the result.
                    Recaptcha.getClient(context)
                        .execute(handle, RecaptchaAction(RecaptchaActionType("login")))
                        .addOnSuccessListener { response: RecaptchaResultData ->
                            val token = response.tokenResult

                            viewModel.register(emailOrPhone, password, name, surname, notify, token)
                        }
                        .addOnFailureListener { }
                }
            }
        }

        // Each of the four fields re-runs validateForButton after every edit, including
        // programmatic setText such as the prefill in onResume.
        view?.findViewById<TextInputEditText>(R.id.emailOrPhoneRegisterEditText)?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun afterTextChanged(p0: Editable?) {
                    validateForButton()
                }
            })

        view?.findViewById<TextInputEditText>(R.id.nameEditText)?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                validateForButton()
            }
        })

        view?.findViewById<TextInputEditText>(R.id.surnameEditText)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                validateForButton()
            }
        })

        view?.findViewById<TextInputEditText>(R.id.passwordRegisterEditText)?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun afterTextChanged(p0: Editable?) {
                    validateForButton()
                }
            })

        // The login result returns through onActivityResult to the CallbackManager and then to the
        // callback registered in initFacebook.
        view?.findViewById<AppCompatButton>(R.id.facebookRegisterButton)?.setOnClickListener {
            val facebookLoginScopes = App.settingsResponse.facebook_login_scopes
            LoginManager.getInstance().logInWithReadPermissions(this, facebookLoginScopes)
        }
    }

    private fun setAcceptNotifyTextView(view: TextView, response: SettingsResponse?) {
        val spannableStringBuilder = SpannableStringBuilder()
        for (textResponse in response!!.links.register_text_register_ad_notify.texts) {
            spannableStringBuilder.append(textResponse.text)
            if (textResponse.link.isNotEmpty()) {
                // The span covers only the segment just appended: it starts at the new length
                // minus that segment's length and ends at the new length.
                spannableStringBuilder.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            WebViewActivity.start(
                                requireActivity(), textResponse.link, false
                            )
                        }

                        // Draws the span in the paint's link color with an underline.
                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = ds.linkColor
                            ds.isUnderlineText = true
                        }
                    }, spannableStringBuilder.length - textResponse.text.length,
                    spannableStringBuilder.length, 0
                )
            }
        }
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        view.movementMethod = LinkMovementMethod.getInstance()
        view.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
    }

    /**
     * Built the same way as setAcceptNotifyTextView, but from the register_text_confirmed
     * segments.
     */
    private fun setConfirmedTextView(view: TextView, response: SettingsResponse?) {
        val spannableStringBuilder = SpannableStringBuilder()
        for (textResponse in response!!.links.register_text_confirmed.texts) {
            spannableStringBuilder.append(textResponse.text)
            if (textResponse.link.isNotEmpty()) {
                spannableStringBuilder.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            WebViewActivity.start(
                                requireActivity(), textResponse.link, false
                            )
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = ds.linkColor
                            ds.isUnderlineText = true
                        }
                    }, spannableStringBuilder.length - textResponse.text.length,
                    spannableStringBuilder.length, 0
                )
            }
        }
        view.movementMethod = LinkMovementMethod.getInstance()
        view.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
    }

    private fun successAndFinishActivity() {
        // The result is set before finish so the activity's caller receives RESULT_OK.
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    /**
     * Only swaps the button background between the active and passive drawables and never enables
     * or disables it; text made only of spaces counts as filled.
     */
    private fun validateForButton() {
        val emailOrPhone =
            requireView().findViewById<TextInputEditText>(R.id.emailOrPhoneRegisterEditText).text.toString()
        val name = requireView().findViewById<TextInputEditText>(R.id.nameEditText).text.toString()
        val surname = requireView().findViewById<TextInputEditText>(R.id.surnameEditText).text.toString()
        val password =
            requireView().findViewById<TextInputEditText>(R.id.passwordRegisterEditText).text.toString()

        if (emailOrPhone.isNotEmpty() && name.isNotEmpty() && surname.isNotEmpty() && password.isNotEmpty()) {
            view?.findViewById<AppCompatButton>(R.id.registerButton)?.setBackgroundResource(R.drawable.button_registerlogin_active)
        } else {
            view?.findViewById<AppCompatButton>(R.id.registerButton)?.setBackgroundResource(R.drawable.button_registerlogin_passive)
        }
    }

    /**
     * Gate for the register click listener: true only when all four fields are non-empty.
     */
    private fun validateForRegister(): Boolean {
        val emailOrPhone =
            requireView().findViewById<TextInputEditText>(R.id.emailOrPhoneRegisterEditText).text.toString()
        val name = requireView().findViewById<TextInputEditText>(R.id.nameEditText).text.toString()
        val surname = requireView().findViewById<TextInputEditText>(R.id.surnameEditText).text.toString()
        val password =
            requireView().findViewById<TextInputEditText>(R.id.passwordRegisterEditText).text.toString()

        return (emailOrPhone.isNotEmpty() && name.isNotEmpty() && surname.isNotEmpty() && password.isNotEmpty())
    }

    // Sends the reCAPTCHA response token to the siteverify endpoint as a low-priority JSON request
    fun handleVerify(responseToken: String) {
        // Builds a GET address with apiKey as the secret parameter and responseToken as the
        // response parameter.
        val apiKey = "YOUR_RECAPTCHA_SECRET_KEY"
        val url = "https://www.google.com/recaptcha/api/siteverify?secret=${apiKey}&response=${responseToken}"

        val builder = Request.GetRequestBuilder<Nothing>(url)
        builder.tag = "MY_NETWORK_CALL"
        builder.priority = Priority.LOW
        // The result goes to RegisterFragmentNetworkListener, whose handlers do nothing.
        val request = Request<Nothing>(builder)
        request.responseType = 2
        request.callback = RegisterFragmentNetworkListener()
        val requestQueue = RequestManager.getInstance()
        // Registers the request with the shared RequestManager; if this throws, the trace is
        // printed and the submission below still runs.
        try {
            requestQueue.activeRequests.add(request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Each request takes the next value of the shared requestCounter as its sequence.
            request.sequence = requestQueue.requestCounter.incrementAndGet()
            // With the LOW priority set above, the request goes to networkExecutor;
            // smallTaskExecutor is chosen only for IMMEDIATE.
            if (request.priority == Priority.IMMEDIATE) {
                request.future = (ExecutorHolder.getInstance().executorSupplier as DefaultExecutorSupplier).smallTaskExecutor.submit(NetworkTask(request))
            } else {
                // The returned Future is kept on the request; any exception here, including a
                // failed cast of the executor supplier, is printed and not rethrown.
                request.future = (ExecutorHolder.getInstance().executorSupplier as DefaultExecutorSupplier).networkExecutor.submit(NetworkTask(request))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflation only; all wiring happens in onViewCreated, once the view exists.
        return inflater.inflate(R.layout.fragment_register, container, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Passes results to the Facebook SDK first, which delivers login outcomes to the callback
        // registered in initFacebook; the !! requires initFacebook to have run.
        callbackManager!!.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // The cast means the fragment works only inside LoginAndRegisterActivity.
        val preSelectedEmailOrPhone = (requireActivity() as LoginAndRegisterActivity).preSelectedEmailOrPhone
        LogUtils.d("preSelectedEmailOrPhone", preSelectedEmailOrPhone)
        // With a preselected value, the Facebook button and the "or" divider are hidden and the
        // email or phone field is filled; this runs on every resume, so edits to that field are
        // overwritten when the screen returns.
        if (preSelectedEmailOrPhone.isNotEmpty()) {
            (requireActivity() as LoginAndRegisterActivity).findViewById<AppCompatButton>(R.id.facebookRegisterButton)?.visibility =
                View.GONE
            (requireActivity() as LoginAndRegisterActivity).findViewById<TextView>(R.id.orTextView)?.visibility =
                View.GONE
            (requireActivity() as LoginAndRegisterActivity)
                .findViewById<TextInputEditText>(R.id.emailOrPhoneRegisterEditText)
                .setText(preSelectedEmailOrPhone)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initObservers needs viewLifecycleOwner and initUI needs the view, and both are available
        // here; initFacebook creates the CallbackManager that onActivityResult relies on.
        initObservers()
        initUI()
        initFacebook()
        // The handle arrives asynchronously; until the success listener runs, handle stays null.
        Recaptcha.getClient(context)
            .init("YOUR_RECAPTCHA_SITE_KEY")
            .addOnSuccessListener { recaptchaHandle: RecaptchaHandle ->
                handle = recaptchaHandle
                LogUtils.d("recaptcha-success", recaptchaHandle)
            }
            .addOnFailureListener { e ->
                LogUtils.d("recaptcha", e.toString())
            }
    }
}
