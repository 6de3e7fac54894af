/*
 * Adds customer_id to whatever fields BaseResponse already declares.
 */
package com.app.sefamerve.api.response

data class GuestRegisterResponse(
    val customer_id: Int
) : BaseResponse()
