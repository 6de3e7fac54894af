/*
 * Product record with id, name, categories, image, locale, integer in_stock, a per-currency
 * Discount, and OriginalPrice and InsiderPrice values.
 */
package com.app.sefamerve.api.response

data class InsiderProduct(
    val category: List<String>,
    val discount: Discount,
    val image_url: String,
    val in_stock: Int,
    val item_id: String,
    val locale: String,
    val name: String,
    val original_price: OriginalPrice,
    val price: InsiderPrice
)
