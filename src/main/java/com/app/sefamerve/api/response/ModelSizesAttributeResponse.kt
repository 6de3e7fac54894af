package com.app.sefamerve.api.response

import java.io.Serializable

/**
 *  Ürün Detay Bedenleri Tablo
 *  Model Sizes Attribute
 */
data class ModelSizesAttributeResponse(
    val description : String,
    val title : String
) : Serializable
