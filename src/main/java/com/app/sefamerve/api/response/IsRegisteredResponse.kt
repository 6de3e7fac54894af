/*
 * Carries a single is_registered flag, next to whatever fields BaseResponse adds.
 */
package com.app.sefamerve.api.response

data class IsRegisteredResponse(
    val is_registered: Boolean
) : BaseResponse()
