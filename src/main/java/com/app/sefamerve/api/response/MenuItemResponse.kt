package com.app.sefamerve.api.response

/**
 *  Seçeneğin Sağ Üst & Sol Üstteki opsiyonları
 *  Sağ ve Sol Üstteki Item Listesi
 */
data class MenuItemResponse(
    val icon_path : String,
    val link : LinkResponse,
    val name : String,
    val require_login : Boolean
)
