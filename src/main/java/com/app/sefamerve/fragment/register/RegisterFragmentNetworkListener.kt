/*
 * Callback for the request built in RegisterFragment.handleVerify; both of its handlers are empty.
 */
package com.app.sefamerve.fragment.register

import app.callback.ResponseCallback
import app.error.ApiException
import org.json.JSONObject

// The siteverify result is not used
class RegisterFragmentNetworkListener : ResponseCallback {
    override fun onError(error: ApiException) {}

    override fun onSuccess(response: JSONObject) {}
}
