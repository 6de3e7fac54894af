/*
 * Start and end of a delivery date range, both kept as unparsed strings.
 */
package com.app.sefamerve.api.response

import java.io.Serializable

data class DeliveryDatesAttributes(
    val date_end: String,
    val date_start: String
) : Serializable
