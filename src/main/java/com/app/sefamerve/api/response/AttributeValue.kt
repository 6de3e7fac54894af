/*
 * Serializable attribute value with a name and a description.
 */
package com.app.sefamerve.api.response

import java.io.Serializable

data class AttributeValue(
        val attribute_value_name: String,
        val description: String
) : Serializable {
    /**
     * The string form is the name alone; the description is left out.
     */
    override fun toString(): String {
        return attribute_value_name
    }
}
