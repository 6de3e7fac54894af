/*
 * Serializable wrapper that nests exactly one DeliveryDatesAttributes start-and-end pair.
 */
package com.app.sefamerve.api.response

import java.io.Serializable

data class DeliveryDates(
    val delivery_dates_attributes: DeliveryDatesAttributes
) : Serializable
