package app.combinelist

import com.app.sefamerve.api.response.CombineResponse

/**
 * One row of the combine list: type 0 is the title row (title), type 1 a combine card (combine).
 */
data class CombineListItemModel(val type: Int, val title: String, val combine: CombineResponse?)
