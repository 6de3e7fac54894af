/*
 * Binds one combine row to a horizontal ViewPager2 whose pages are the combine's products, with
 * each page drawn by CombineProductBinder. A TabLayout is linked to those pages through
 * TabLayoutMediator.
 */
package app.belneto.listeners

import androidx.viewpager2.widget.ViewPager2
import app.databinding.AbstractCombineBinding
import app.databinding.AbstractProductCombineBinding
import app.ui.binding.BindingViewHolder
import app.ui.binding.BindingAdapter
import app.ui.binding.ClickableBindingItem
import com.app.sefamerve.R
import com.app.sefamerve.activity.combinedetail.CombineDetailActivity
import com.app.sefamerve.api.response.ProductCombineModel
import com.google.android.material.tabs.TabLayoutMediator

internal class CombineViewPagerBinder(
    private val activity: CombineDetailActivity

) : (BindingViewHolder<*>) -> Unit {

    override fun invoke(holder: BindingViewHolder<*>) {

        // Requires combineModel to be set on the binding; the double-bang throws otherwise.
        val model = (holder.binding as AbstractCombineBinding).combineModel!!
        val binding = holder.binding as AbstractCombineBinding

        val viewPagerAdapter = BindingAdapter(
            model.products, 2
        )
        viewPagerAdapter.register(
            ProductCombineModel::class.java,
            ClickableBindingItem<AbstractProductCombineBinding>(R.layout.item_belneto_viewpager_item).apply {
                onBindCallback = CombineProductBinder(activity)
            }
        )

        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.viewPager.adapter = viewPagerAdapter

        // Tab Binding
        val mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager, NoOpTabConfigurator.INSTANCE)
        mediator.attach()
    }

}
