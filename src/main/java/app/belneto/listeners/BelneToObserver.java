/*
 * Renders the combine detail result on CombineDetailActivity. A successful BelneToResponse fills
 * the title, description and main image and appends the combines to activity.items. It then posts
 * a ScrollToTopRunnable so the scroll view returns to the top. Status 2 with a null or
 * unsuccessful response shows a non-cancelable dialog whose button runs CloseActivityAction;
 * status 3 is only logged.
 */
package app.belneto.listeners;

import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sefamerve.R;
import com.app.sefamerve.activity.combinedetail.CombineDetailActivity;
import com.app.sefamerve.api.response.BelneToModelResponse;
import com.app.sefamerve.api.response.BelneToResponse;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import app.analytics.AppUtils;
import app.net.ApiResponse;
import com.afollestad.materialdialogs.MaterialDialog;
import app.util.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class BelneToObserver implements Observer {
    public final CombineDetailActivity activity;

    public BelneToObserver(CombineDetailActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public final void onChanged(Object value) {
        ApiResponse result = (ApiResponse) value;
        if (result.status != 2) {
            if (result.status == 3) {
                Logger.logError(result.errorCode, result.errorMessage);
                AppUtils.logLiveData(result, activity);
            }
        } else if (((BelneToResponse) result.responseObject) != null
                && ((BelneToResponse) result.responseObject).isSuccess()) {
            BelneToModelResponse detail = ((BelneToResponse) result.responseObject).getCombine();
            TextView titleTv = (TextView) activity.findViewById(R.id.titleTextView);
            // The title and description views are null-checked, so a layout lacking one of them
            // skips that field.
            if (titleTv != null) titleTv.setText(detail.getTitle());
            TextView descTv = (TextView) activity.findViewById(R.id.descriptionTextView);
            if (descTv != null) descTv.setText(detail.getDescription());
            // Glide loads the image asynchronously into the PhotoView, with the request bound to
            // the activity's lifecycle.
            Glide.with(activity)
                    .load(detail.getImage())
                    .into((PhotoView) activity.findViewById(R.id.mainImageView));
            // Combines are appended, followed by one BelneToPlaceholder as the last row. An
            // empty list adds neither.
            if (!detail.getCombines().isEmpty()) {
                activity.items.addAll(detail.getCombines());
                activity.items.add(new BelneToPlaceholder());
                // The adapter must be initialized before this result arrives; otherwise the Kotlin
                // intrinsic throws UninitializedPropertyAccessException naming
                // combinesListAdapter.
                RecyclerView.Adapter<?> adapter = activity.combinesListAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("combinesListAdapter");
                    throw null;
                }
            }
            ScrollView scroll = (ScrollView) activity.findViewById(R.id.scrollView);
            // Posting queues the scroll on the view's message queue, so it runs after the current
            // pass that handles the new rows.
            if (scroll != null) scroll.post(new ScrollToTopRunnable(activity));
        } else {
            MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
            dialog.title(null, "Product Detail");
            dialog.message(null, "Item Response is null", null);
            // Back presses and outside touches cannot dismiss the dialog, so its button, which
            // runs CloseActivityAction, is the only way out.
            dialog.cancelable(false);
            dialog.positiveButton(R.string.okay, null, null);
            dialog.positiveButton(null, null, new CloseActivityAction(activity));
            dialog.show();
        }
    }
}
