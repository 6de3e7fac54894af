/*
 * Drives the photo search flow in the main activity from API response updates. A loading status
 * shows the main progress bar, and a successful image search hides it and opens the product list
 * filtered by the returned product ids. A status 9 result shows a dialog with the first server
 * error, and failures are logged.
 */
package app.listener;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.os.BundleKt;
import androidx.lifecycle.Observer;

import app.analytics.AppUtils;
import app.net.ApiResponse;
import app.util.Logger;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.sefamerve.App;
import com.app.sefamerve.MainActivity;
import com.app.sefamerve.R;
import com.app.sefamerve.api.response.ImageSearchResponse;
import com.app.sefamerve.fragment.productlist.ProductListFragment;
import com.useinsider.insider.Insider;

import kotlin.Pair;

public final class PhotoSearchObserver implements Observer<ApiResponse> {

    public final MainActivity activity;

    public PhotoSearchObserver(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the progress bar while loading (status 1). On success (status 2) it navigates to the
     * product list of the found product ids, or shows the error dialog for status 9. On error
     * (status 3) the result is logged.
     *
     * @see ImageSearchResponse
     */
    @Override
    public final void onChanged(final ApiResponse apiResponse) {
        int status = apiResponse.status;
        // Status 1 is handled in the outer else branch at the end; statuses other than 1, 2 and 3
        // change nothing.
        if (status != 1) {
            if (status != 2) {
                if (status == 3) {
                    ProgressBar progressBar = activity.findViewById(R.id.progressBarMain);
                    progressBar.setVisibility(View.GONE);
                    Logger.logError(apiResponse.errorCode, apiResponse.errorMessage);
                    AppUtils.logLiveData(apiResponse, activity);
                }
            } else {
                final ImageSearchResponse imageSearchResponse = (ImageSearchResponse) apiResponse.responseObject;
                ProgressBar progressBar = activity.findViewById(R.id.progressBarMain);
                progressBar.setVisibility(View.GONE);
                // A null response object counts as a failure and, since it is not status 9, falls
                // through to logLiveData.
                boolean success = imageSearchResponse != null && imageSearchResponse.isSuccess();
                String empty = "";
                if (success) {
                    String product_ids = imageSearchResponse.getProduct_ids();
                    // Null product ids give an empty filter value rather than the text null; the
                    // ids string is appended as returned, without encoding.
                    String url = "https://www.shop.example/rest/1.5/product/products?filter_pids="
                            + (product_ids != null ? product_ids : empty);

                    Logger.log("PHOTO_SEARCH_URL", url);
                    Pair[] pairs = new Pair[1];
                    pairs[0] = new Pair<>(ProductListFragment.PARAM_REQUEST_URL, url);
                    // The single-entry bundle passes the URL under
                    // ProductListFragment.PARAM_REQUEST_URL to the destination of
                    // action_discover_to_productList.
                    Bundle bundle = BundleKt.bundleOf(pairs);
                    activity.getNavController().navigate(R.id.action_discover_to_productList, bundle, null);
                    // String.valueOf turns a null photo class into the text null for the analytics
                    // parameter.
                    final String photoClass = String.valueOf(imageSearchResponse.getPhoto_class());
                    if (App.getSettingsResponse().getInsider_on()) {
                        Insider.Instance.tagEvent("photo_search").addParameterWithString("photo_class", photoClass).build();
                    }
                } else if (imageSearchResponse != null && imageSearchResponse.getStatus() == 9) {
                    MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
                    dialog.title(null, activity.translations.getCommon_photo_search_title());
                    // With an empty error list the dialog shows an empty message instead of
                    // failing on get(0).
                    dialog.message(null,
                            !imageSearchResponse.getErrors().isEmpty() ? imageSearchResponse.getErrors().get(0).getError_message() : empty,
                            null);
                    dialog.positiveButton(null, activity.translations.getCommon_ok_btn(), null);
                    dialog.show();
                } else {
                    // Reached for a null response or for an unsuccessful result with a status
                    // other than 9.
                    AppUtils.logLiveData(apiResponse, activity);
                }
            }
        } else {
            ProgressBar progressBar = activity.findViewById(R.id.progressBarMain);
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
