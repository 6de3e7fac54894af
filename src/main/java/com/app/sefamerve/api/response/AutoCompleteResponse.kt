/*
 * Autocomplete insights list that inherits the result flag, status and message lists from
 * BaseResponse.
 */
package com.app.sefamerve.api.response

data class AutoCompleteResponse(
        val insights: List<InsightResponse>
): BaseResponse()
