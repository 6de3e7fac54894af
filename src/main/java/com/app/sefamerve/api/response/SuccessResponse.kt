package com.app.sefamerve.api.response

/**
 * Same shape as ErrorResponse; only Gson fills it, nothing reads it.
 */
data class SuccessResponse(val success_code: String, val success_message: String)
