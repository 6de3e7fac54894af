/*
 * Wraps one combine detail under the combine key, beside BaseResponse fields.
 */
package com.app.sefamerve.api.response

data class BelneToResponse(
    val combine: BelneToModelResponse
) : BaseResponse()
