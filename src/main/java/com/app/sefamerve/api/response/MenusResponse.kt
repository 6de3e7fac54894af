package com.app.sefamerve.api.response

/**
 *  Seçeneğin Sağ Üst & Sol Üstteki opsiyonları
 */
data class MenusResponse(
    val account : AccountResponse,
    val left : LeftMenuItemsResponse
)
