/*
 * Element type of BelneToModelResponse.combines, holding non-null ProductCombineModel entries.
 */
package com.app.sefamerve.api.response

data class CombineModelResponse(
    val products: List<ProductCombineModel>
)
