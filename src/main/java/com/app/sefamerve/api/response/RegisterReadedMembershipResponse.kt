/*
 * Wraps a single texts field holding a list of TextResponse entries.
 */
package com.app.sefamerve.api.response

data class RegisterReadedMembershipResponse(
        val texts: List<TextResponse>
)
