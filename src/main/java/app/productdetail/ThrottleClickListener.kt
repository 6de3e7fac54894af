/*
 * Click listener for option value rows. It keeps the row's holder and the activity as plain JVM
 * fields and passes 2000L to its debouncing base class.
 */
package app.productdetail

import app.analytics.DebouncedClickListener
import app.databinding.OptionValueBindingBase
import app.ui.binding.BindingViewHolder
import com.app.sefamerve.activity.productdetail.ProductDetailActivity

class ThrottleClickListener(
    @JvmField
    val holder: BindingViewHolder<OptionValueBindingBase>,
    @JvmField
    val activity: ProductDetailActivity
) : DebouncedClickListener(2000L)
