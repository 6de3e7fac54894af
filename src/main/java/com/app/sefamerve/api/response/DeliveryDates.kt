package com.app.sefamerve.api.response

/**
 * The dates are one level down, inside delivery_dates_attributes.
 */
data class DeliveryDates(
    val delivery_dates_attributes: DeliveryDatesAttributes
)
