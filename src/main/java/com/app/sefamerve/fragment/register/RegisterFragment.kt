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
import app.analytics.AppUtils
import app.analytics.LoginState
import app.databinding.RegisterBindingBase
import app.ui.viewmodel.NotificationViewModel
import b.a.a.f_2
import b.c.b.a
import app.threadpool.c
import b.e.a.b.k_2
import b.h.e_2
import b.h.f0.d_2
import b.h.g_2
import app.inapp.h_2
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.app.sefamerve.App
import com.app.sefamerve.R
import com.app.sefamerve.activity.loginandregister.LoginAndRegisterActivity
import com.app.sefamerve.activity.webview.WebViewActivity
import com.app.sefamerve.api.response.LoginResponse
import com.app.sefamerve.api.response.RegisterResponse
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

class RegisterFragment : BaseFragment() {
    private val viewModel: NotificationViewModel by viewModel()
    private var callbackManager: e_2? = null
    private var handle: RecaptchaHandle? = null

    private val settings = App.settingsResponse
    private val translations = App.translationsResponse

    private var binding: RegisterBindingBase? = null

    private fun initFacebook() {
        callbackManager = d_2()
        b.h.g0.h_2.a().e()

        b.h.g0.h_2.a().g(callbackManager, object : g_2<b.h.g0.k_2> {
            override fun a(loginResult: b.h.g0.k_2?) {
                val loginResponse = loginResult!!
                val token = loginResponse.a.i
                viewModel.loginWithFacebookToken(token)
            }

            override fun b() {
                ToastUtils.c("Login Cancel")
            }

            override fun c(exception: b.h.i_2) {
                ToastUtils.c(exception.message)
                if (exception is b.h.f_2) {
                    if (AccessToken.b() != null)
                        b.h.g0.h_2.a().e()
                }
            }
        })
    }

    private fun initObservers() {
        viewModel.registerLiveData.e(viewLifecycleOwner, { state ->
            when (state.status) {
                3 -> {
                    b.e.a.b.g_2.b(state.errorCode, state.errorMessage)
                    AppUtils.logLiveData(state, requireActivity())
                }
                2 -> {
                    val f1 = state.responseObject as RegisterResponse?
                    if (f1 != null && f1.isSuccess) {
                        if (App.settingsResponse.insider_on) {
                            Insider.Instance.tagEvent("register").build()
                        }

                        val customerId = f1.customer_id
                        Insider.Instance.tagEvent("login")
                            .addParameterWithString("login_channel", "sfm_register")
                            .build()

                        val identifiers = InsiderIdentifiers()
                        identifiers.addUserID((customerId * 7).toString())
                        identifiers.addCustomIdentifier("customer_key", (customerId * 7).toString())
                        Insider.Instance.getCurrentUser().login(identifiers)

                        val adEvent = AdjustEvent("YOUR_ADJUST_REGISTER_EVENT_TOKEN")
                        val customerIdPrefs = k_2.b().d(
                            "SPPARAM_CUSTOMER_ID",
                            0
                        )
                        if (customerIdPrefs > 0) {
                            adEvent.addPartnerParameter(
                                "CustomerId",
                                customerIdPrefs.toString() + ""
                            )
                        }
                        Adjust.trackEvent(adEvent)
                        val adjustEventPurchase = AdjustEvent("YOUR_ADJUST_LOGIN_EVENT_TOKEN")
                        val customerIdPrefsForLogin = k_2.b().d(
                            "SPPARAM_CUSTOMER_ID",
                            0
                        )
                        if (customerIdPrefsForLogin > 0) {
                            adjustEventPurchase.addPartnerParameter(
                                "CustomerId",
                                customerIdPrefsForLogin.toString() + ""
                            )
                        }
                        Adjust.trackEvent(adjustEventPurchase)

                        successAndFinishActivity()
                    } else {
                        if (f1 != null && f1.errors != null && f1.errors.isNotEmpty()) {
                            val dialog = f_2(requireContext())
                            dialog.g(null, translations.register_form_register_btn)
                            dialog.c(null, f1.errors[0].error_message, null)
                            dialog.e(R.string.okay, null, null)
                            dialog.show()
                        }
                    }
                }
            }
        })

        viewModel.loginLiveData.e(viewLifecycleOwner, { state ->
            when (state.status) {
                3 -> {
                    b.e.a.b.g_2.b(state.errorCode, state.errorMessage)
                    AppUtils.logLiveData(state, requireActivity())
                }
                2 -> {
                    val f1 = state.responseObject as LoginResponse?
                    if (f1 != null && f1.isSuccess) {
                        LoginState.loggedIn = true
                        k_2.b().g(
                            "SPPARAM_CUSTOMER_ID",
                            f1.customer_info.id
                        )
                        val customerId = f1.customer_info.id
                        val firstName = f1.customer_info.firstname
                        val lastName = f1.customer_info.lastname

                        Insider.Instance.tagEvent("login")
                            .addParameterWithString("login_channel", "facebook")
                            .build()
                        val identifiers = InsiderIdentifiers()
                        identifiers.addUserID((customerId * 7).toString())
                        identifiers.addCustomIdentifier("customer_key", (customerId * 7).toString())
                        Insider.Instance.getCurrentUser().login(identifiers)

                        val adjustEventPurchase = AdjustEvent("YOUR_ADJUST_LOGIN_EVENT_TOKEN")
                        val customerIdPrefs = k_2.b().d(
                            "SPPARAM_CUSTOMER_ID",
                            0
                        )
                        if (customerIdPrefs > 0) {
                            adjustEventPurchase.addPartnerParameter(
                                "CustomerId",
                                customerIdPrefs.toString() + ""
                            )
                        }
                        Adjust.trackEvent(adjustEventPurchase)

                        successAndFinishActivity()
                    } else {
                        if (f1 != null && f1.errors != null && f1.errors.isNotEmpty()) {
                            val dialog = f_2(requireContext())
                            dialog.g(null, translations.login_form_login_btn)
                            dialog.c(null, f1.errors[0].error_message, null)
                            dialog.e(R.string.okay, null, null)
                            dialog.show()
                        }
                    }
                }
            }
        })
    }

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

        view?.findViewById<AppCompatButton>(R.id.registerButton)?.setOnClickListener {
            if (validateForRegister()) {
                val emailOrPhone =
                    requireView().findViewById<TextInputEditText>(R.id.emailOrPhoneRegisterEditText).text.toString()
                val name = requireView().findViewById<TextInputEditText>(R.id.nameEditText).text.toString()
                val surname = requireView().findViewById<TextInputEditText>(R.id.surnameEditText).text.toString()
                val password =
                    requireView().findViewById<TextInputEditText>(R.id.passwordRegisterEditText).text.toString()
                val notify =
                    if (requireView().findViewById<CheckBox>(R.id.acceptNotifyCheckbox).isChecked) 1 else 0
                if (h_2.b_4) {
                    viewModel.register(emailOrPhone, password, name, surname, notify, null)
                } else {
                    b.j.a.e.j.b_2.a(context)
                        .b(handle, RecaptchaAction(RecaptchaActionType("login")))
                        .h { response: RecaptchaResultData ->
                            val token = response.a

                            viewModel.register(emailOrPhone, password, name, surname, notify, token)
                        }
                        .e { }
                }
            }
        }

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

        view?.findViewById<AppCompatButton>(R.id.facebookRegisterButton)?.setOnClickListener {
            val facebookLoginScopes = App.settingsResponse.facebook_login_scopes
            b.h.g0.h_2.a().d(this, facebookLoginScopes)
        }
    }

    private fun setAcceptNotifyTextView(view: TextView, response: SettingsResponse?) {
        val spannableStringBuilder = SpannableStringBuilder()
        for (textResponse in response!!.links.register_text_register_ad_notify.texts) {
            spannableStringBuilder.append(textResponse.text)
            if (textResponse.link.isNotEmpty()) {
                spannableStringBuilder.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            WebViewActivity.Companion.start(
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

    private fun setConfirmedTextView(view: TextView, response: SettingsResponse?) {
        val spannableStringBuilder = SpannableStringBuilder()
        for (textResponse in response!!.links.register_text_confirmed.texts) {
            spannableStringBuilder.append(textResponse.text)
            if (textResponse.link.isNotEmpty()) {
                spannableStringBuilder.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            WebViewActivity.Companion.start(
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
        requireActivity().finish()
    }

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
        val apiKey = "YOUR_RECAPTCHA_SECRET_KEY"
        val url = "https://www.google.com/recaptcha/api/siteverify?secret=${apiKey}&response=${responseToken}"

        val builder = a.c<Nothing>(url)
        builder.c = "MY_NETWORK_CALL"
        builder.a = b.c.b.d_2.LOW
        val request = a<Nothing>(builder)
        request.h = 2
        request.s = RegisterFragmentNetworkListener()
        val requestQueue = b.c.g.b_2.a()
        try {
            requestQueue.b.add(request)
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
        try {
            request.f = requestQueue.c.incrementAndGet()
            if (request.d == b.c.b.d_2.IMMEDIATE) {
                request.p = (b.c.c.b_2.a().b as c).c.submit(b.c.g.d_2(request))
            } else {
                request.p = (b.c.c.b_2.a().b as c).b.submit(b.c.g.d_2(request))
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_register, container, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        (callbackManager!! as d_2).a(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        val preSelectedEmailOrPhone = (requireActivity() as LoginAndRegisterActivity).preSelectedEmailOrPhone
        b.e.a.b.g_2.a("preSelectedEmailOrPhone", preSelectedEmailOrPhone)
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
        initObservers()
        initUI()
        initFacebook()
        b.j.a.e.j.b_2.a(context)
            .a("YOUR_RECAPTCHA_SITE_KEY")
            .h { recaptchaHandle: RecaptchaHandle ->
                handle = recaptchaHandle
                b.e.a.b.g_2.a("recaptcha-success", recaptchaHandle)
            }
            .e { e1 ->
                b.e.a.b.g_2.a("recaptcha", e1.toString())
            }
    }
}
