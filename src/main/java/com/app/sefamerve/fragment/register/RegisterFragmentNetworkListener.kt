package com.app.sefamerve.fragment.register

import app.error.a
import app.callback.b_2
import org.json.JSONObject

// The siteverify result is not used
class RegisterFragmentNetworkListener : b_2 {
    override fun a(error: a) {}

    override fun b(response: JSONObject) {}
}
