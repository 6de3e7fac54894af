/*
 * Pairs a layout resource with an optional binding variable id.
 */
package app.ui.binding

open class ItemConfig(
    val layoutRes: Int,
    variableId: Int?
) {

    val variableId = variableId

}
