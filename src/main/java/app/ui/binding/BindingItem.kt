/*
 * Typed base for the item configs that register accepts.
 */
package app.ui.binding

import androidx.databinding.ViewDataBinding

abstract class BindingItem<B : ViewDataBinding>(layoutRes: Int, variableId: Int?) :
    ItemConfig(layoutRes, variableId) {
}
