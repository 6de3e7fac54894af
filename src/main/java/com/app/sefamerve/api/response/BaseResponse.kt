/*
 * Gives each response a result flag, a status and success and error lists; isSuccess reads only
 * result, which defaults to false.
 */
package com.app.sefamerve.api.response

abstract class BaseResponse(
        val result: Boolean = false,
        val status: Int = -1,
        val success: List<SuccessResponse> = ArrayList(),
        val errors: List<ErrorResponse> = ArrayList()) {

    val isSuccess: Boolean
        get() = result
}
