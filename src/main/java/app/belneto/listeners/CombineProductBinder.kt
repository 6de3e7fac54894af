/*
 * Binds one child product page of a combine. It fills in the title, prices and image, decides from
 * stock whether the add-to-cart button shows, and wires the image and button clicks. When the
 * product has option values, it also builds a horizontal sizes list whose items are drawn by
 * OptionValueBinder and toggled by SizeOptionClickBinder. That click binder shares this product
 * model, so selection state lives on the option values themselves.
 */
package app.belneto.listeners

import android.view.View
import app.analytics.setStrikeThrough
import app.databinding.AbstractProductCombineBinding
import app.databinding.OptionValueBindingBase
import app.ui.binding.BindingViewHolder
import app.ui.binding.BindingAdapter
import app.ui.binding.ClickableBindingItem
import com.app.sefamerve.R
import com.app.sefamerve.activity.combinedetail.CombineDetailActivity
import com.app.sefamerve.api.response.OptionValueResponse
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * Child products of Combine in viewPager
 */
internal class CombineProductBinder(
    private val activity: CombineDetailActivity

) : (BindingViewHolder<*>) -> Unit {

    override fun invoke(holder: BindingViewHolder<*>) {

        val binding = holder.binding as AbstractProductCombineBinding
        // The product model must already be set on the binding; the double-bang throws if it is
        // null.
        val model = binding.productModel!!
        val translations = activity.translations

        // Button
        binding.addToCartButton.text = translations.product_detail_add_to_chart_btn

        // Text Views
        binding.titleTextView.text = model.name

        binding.priceMarketTextView.text = model.price_market
        binding.priceTextView.text = model.price

        // Strike-through applies only to the market price view, not to the current price.
        binding.priceMarketTextView.setStrikeThrough()

        // Image View
        Glide.with(holder.itemView)
            .load(model.image)
            .placeholder(R.drawable.img_placeholder)
            .into(binding.imageView)

        // Action Button
        val optionValues = model.options.option_values

        // With option values present, the button shows only if at least one has a quantity above
        // zero. For example, quantities [0, 3] keep one value and show the button, while [0, 0]
        // keep none and hide it. With no option values (null or empty), the instock flag decides
        // instead.
        if (!optionValues.isNullOrEmpty()) {
            val filteredValues = ArrayList<OptionValueResponse>()
            optionValues.forEach {
                if (it.quantity > 0) {
                    filteredValues.add(it)
                }
            }

            if (filteredValues.isNotEmpty()) {
                binding.addToCartButton.visibility = View.VISIBLE

            } else {
                binding.addToCartButton.visibility = View.GONE
            }

        } else {
            if (model.instock) {
                binding.addToCartButton.visibility = View.VISIBLE

            } else {
                binding.addToCartButton.visibility = View.GONE
            }
        }

        // Set Callbacks
        binding.imageView.setOnClickListener(LinkClickListener(model))
        binding.addToCartButton.setOnClickListener(AddCombineItemClickListener(model, activity, holder))

        // Sizes list
        if (!model.options.option_values.isNullOrEmpty()) {

            val adapter = BindingAdapter(model.options.option_values, 2)
            adapter.register(
                OptionValueResponse::class.java,
                ClickableBindingItem<OptionValueBindingBase>(R.layout.item_bodysize).apply {
                    onBindCallback = OptionValueBinder
                    onClickCallback = SizeOptionClickBinder(model)
                }
            )

            // Sizes are laid out by a Flexbox manager in a single row that does not wrap.
            adapter.attachTo(binding.sizesRecyclerView)

            // Flex Box
            val layoutManager = FlexboxLayoutManager(activity)
            layoutManager.flexDirection = FlexDirection.ROW
            layoutManager.flexWrap = FlexWrap.NOWRAP
            binding.sizesRecyclerView.layoutManager = layoutManager
        }

    }

}
