package com.app.sefamerve.api.response

import java.io.Serializable

/**
 *  Ürün Detay seçenekler
 *  Product Option Value
 */
data class OptionValueResponse(
    val option_value_name : String,
    val product_option_value_id : Int,
    val quantity : Int,
    var _isSelected : Boolean = false
) : Serializable
