/*
 * Extends BaseResponse with one extra field, an integer customer_id.
 */
package com.app.sefamerve.api.response

data class RegisterResponse(
        val customer_id: Int,
) : BaseResponse()
