/*
 * Handles a tap on a single-image banner row, but only when a MainActivity is present. It first
 * pops the navigation back stack if closeAfterClick is set, then opens the banner's link through
 * LinkHelper. It then logs a Firebase SELECT_CONTENT event that describes the banner as one promo
 * item, and skips that event while limited ad tracking is on.
 */
package app.analytics

import android.os.Bundle
import app.databinding.BaseSingleImageBinding
import app.inapp.AdvertisingIds
import app.ui.binding.BindingViewHolder
import app.helper.LinkHelper
import com.app.sefamerve.MainActivity
import com.google.firebase.analytics.FirebaseAnalytics

class BannerClickHandler(
    private val mainActivity: MainActivity?,
    private val closeAfterClick: Boolean
) : (BindingViewHolder<*>) -> Unit {
    override fun invoke(holder: BindingViewHolder<*>) {
        // The cast and the !! throw if the holder is not bound to a BaseSingleImageBinding with a
        // view model.
        val binding = holder.binding as BaseSingleImageBinding
        val viewModel = binding.viewModel!!
        mainActivity?.run {
            if (closeAfterClick) {
                navController.popBackStack()
            }
            viewModel.linkResponse?.let {
                LinkHelper.openLink(holder.itemView.context, it, this)
            }

            // Inside this run block the receiver is the banner model, so banner_id, title and
            // image are its fields.
            viewModel.originalBannerModel?.run {
                val itemID = banner_id.toString()
                val itemName = title
                val creativeName = image
                // The slot is the row's adapter position, so the third row gives "2", or "-1" once
                // the holder has lost its position.
                val creativeSlot = holder.bindingAdapterPosition.toString()
                if (!AdvertisingIds.isLimitAdTrackingEnabled) {
                    val item = Bundle()
                    item.putString(FirebaseAnalytics.Param.ITEM_ID, itemID)
                    item.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
                    item.putString(FirebaseAnalytics.Param.CREATIVE_NAME, creativeName)
                    item.putString(FirebaseAnalytics.Param.CREATIVE_SLOT, creativeSlot)
                    val promoItems = arrayListOf(item)
                    val params = Bundle()
                    params.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, promoItems)

                    params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "AnaSayfa_Keşfet")
                    // ITEM_ID is sent twice, once inside the item bundle and once at the top level
                    // of the event.
                    params.putString(FirebaseAnalytics.Param.ITEM_ID, itemID)
                    FirebaseAnalytics.getInstance(AppUtils.getApp()).logEvent(
                        FirebaseAnalytics.Event.SELECT_CONTENT,
                        params
                    )
                }
            }
        }

    }
}
