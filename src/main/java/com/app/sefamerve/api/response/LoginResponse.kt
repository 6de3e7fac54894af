package com.app.sefamerve.api.response

/**
 *  Auth
 *  Giriş İşlem Durumu
 */
data class LoginResponse(
    val customer_id : Int,
    val customer_info : CustomerInfoResponse
) : BaseResponse()
