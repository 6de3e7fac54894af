package com.app.sefamerve.api.response

import java.io.Serializable

/**
 *  Ürün Detay Bedenleri Tablo
 *  Model Sizes
 */

data class ModelSizesResponse(
    val model_sizes_attributes: List<ModelSizesAttributeResponse>
) : Serializable
