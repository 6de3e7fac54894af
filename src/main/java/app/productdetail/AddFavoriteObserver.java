/*
 * Reacts to each ApiResponse from the add-favourite request on the product detail screen. Loading
 * shows the shared progress bar, and success or error hides it. A successful reply sets the stored
 * flag, updates the activity's isFavorite field and heart icon, and, when Insider is switched on,
 * sends an added-favourite event. A reply with status 9 instead opens a dialog with the
 * login-required message. Errors are logged and handed to AppUtils.logLiveData.
 */
package app.productdetail;

import android.view.View;
import android.widget.ProgressBar;
import androidx.lifecycle.Observer;

import app.net.ApiResponse;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import app.analytics.AppUtils;
import com.app.sefamerve.App;
import com.app.sefamerve.R;
import com.app.sefamerve.activity.productdetail.ProductDetailActivity;
import com.app.sefamerve.api.response.CartDiscountResponse;
import com.app.sefamerve.api.response.EmptyResponse;
import com.app.sefamerve.api.response.ProductModelResponse;
import com.useinsider.insider.Insider;

public final class AddFavoriteObserver implements Observer {
    public final ProductDetailActivity activity;

    public AddFavoriteObserver(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        ApiResponse result = (ApiResponse) value;
        // 1: loading, 2: success, 3: error
        int status = result.status;
        if (status == 1) {
            ProgressBar progressBar = activity.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.VISIBLE);
        } else if (status == 2) {
            ProgressBar progressBar = activity.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.GONE);
            EmptyResponse emptyResponse = (EmptyResponse) result.responseObject;
            // The preference is written before the body is checked, so it is set to true even when
            // the dialog branch or an unsuccessful reply follows.
            SPUtils.getInstance().put("IS_FAVORITE", true);
            // A null body skips this branch and falls through to isSuccess, which then becomes
            // false.
            if (emptyResponse != null && !emptyResponse.isSuccess() && emptyResponse.getStatus() == 9) {
                MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
                dialog.title(null, activity.translations.getProduct_detail_add_to_favorites_btn());
                dialog.message(null, activity.translations.getProduct_detail_add_favorite_login_required(), null);
                dialog.positiveButton(null, activity.translations.getLogin_login_tab(), null);
                // The label and the click handler are set in two separate positiveButton calls;
                // this second call attaches LoginRedirectListener to the button.
                dialog.positiveButton(null, null, LoginRedirectListener.INSTANCE);
                dialog.negativeButton(null, activity.translations.getCommon_cancel_btn(), null);
                dialog.show();
                // Returning here leaves isFavorite and the icon as they were before the tap.
                return;
            }
            // isFavorite and the icon follow the reply, so a null or unsuccessful body marks the
            // product as not a favourite.
            boolean isSuccess = emptyResponse != null && emptyResponse.isSuccess();
            activity.isFavorite = isSuccess;
            activity.updateFavoriteIcon(isSuccess);
            if (isSuccess) {
                ProductModelResponse productModelResponse = activity.product;
                // Tracking needs both a loaded product and the Insider switch in the app settings.
                if (productModelResponse != null && App.Companion.getSettingsResponse().getInsider_on()) {
                    CartDiscountResponse cart_discount = productModelResponse.getCart_discount();
                    double d = 0.0d;
                    if (cart_discount != null) {
                        d = cart_discount.getDiscount_price_float();
                    }
                    // A positive discount price wins over the list price; for example, a discount
                    // of 79.9 sends "79.9", while no cart discount or 0.0 sends getPrice_float
                    // instead.
                    String price = d > 0.0d ? String.valueOf(d) : String.valueOf(productModelResponse.getPrice_float());
                    Insider insider = Insider.Instance;
                    insider.tagEvent("added_fav").addParameterWithString("product_name", productModelResponse.getName()).addParameterWithString("product_id", String.valueOf(productModelResponse.getProduct_id())).addParameterWithString("product_currency", App.Companion.getSettingsResponse().getCurrency_code()).addParameterWithString("product_price", price).addParameterWithString("variety_name", productModelResponse.getVariety_name_tr()).addParameterWithString("variety_id", String.valueOf(productModelResponse.getVariety_id())).addParameterWithString("brand_id", String.valueOf(productModelResponse.getBrand_id())).build();
                    // Also records this product as the last added favourite on the current Insider
                    // user profile.
                    insider.getCurrentUser().setCustomAttributeWithString("last_added_favourite_product_name", productModelResponse.getName()).setCustomAttributeWithString("last_added_favourite_product_id", String.valueOf(productModelResponse.getProduct_id()));
                }
            }
        } else if (status == 3) {
            ProgressBar progressBar = activity.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.GONE);
            LogUtils.e(result.errorCode, result.errorMessage);
            AppUtils.logLiveData(result, activity);
        }
    }
}
