/*
 * Serializable pairing of one attribute name with its list of values.
 */
package com.app.sefamerve.api.response

import java.io.Serializable

data class AttributeResponse(
        val attribute_name: String,
        val attribute_values: List<AttributeValue>,
) : Serializable
