package com.app.sefamerve.api.response

import java.io.Serializable

/**
 * A product without sizes has an empty option_name and no option values.
 */
data class OptionsResponse(
    val option_name: String?,
    val option_values: List<OptionValueResponse>,
    val product_option_id: Int
) : Serializable
