package app.ui.binding

import androidx.databinding.ViewDataBinding

/**
 * Config with layout 0 and no variable, built only by subclasses.
 */
open class SimpleBindingItem<B : ViewDataBinding> protected constructor() :
    BindingItem<B>(0, null)
