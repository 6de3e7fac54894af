/*
 * One country's code, numeric id, currency, language code and display name.
 */
package com.app.sefamerve.api.response

data class CountryResponse(
    val code: String,
    val country_id: Int,
    val currency: String,
    val languages_code: String,
    val name: String
) {
    /**
     * String rendering shows only the country's name, hiding the other fields.
     */
    override fun toString() = name
}
