/*
 * Opens the size chart dialog from the product detail screen. It inflates a custom layout with
 * centimetre and inch buttons and a zoomable PhotoView, starts with centimetres selected, and
 * sizes the image from the screen dimensions. It then loads the product's size chart link with
 * Glide and wires the unit buttons and the close button before showing the dialog.
 */
package app.productdetail;

import android.graphics.drawable.Drawable;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import app.analytics.AppUtils;
import com.app.sefamerve.R;
import com.app.sefamerve.activity.productdetail.ProductDetailActivity;
import com.app.sefamerve.api.response.ProductModelResponse;
import com.github.chrisbanes.photoview.PhotoView;

public final class SizeChartClickListener implements View.OnClickListener {
    public final ProductDetailActivity activity;

    public SizeChartClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        MaterialDialog sizeChartDialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
        DialogCustomViewExtKt.customView(sizeChartDialog, R.layout.dialog_custom_bodyandmeasure, null, true, false, false, false);
        View customView = DialogCustomViewExtKt.getCustomView(sizeChartDialog);
        ImageView closeButton = customView.findViewById(R.id.closeButton);
        final Button centimeterButton = customView.findViewById(R.id.centimeterButton);
        final Button inchButton = customView.findViewById(R.id.inchButton);
        centimeterButton.setText(activity.translations.getCommon_cm_text());
        inchButton.setText(activity.translations.getCommon_inch_text());
        // This starting state matches what CentimeterClickListener restores, so tapping
        // centimetres on open changes nothing visible.
        centimeterButton.setSelected(true);
        inchButton.setSelected(false);
        centimeterButton.setTextColor(Color.WHITE);
        inchButton.setTextColor(Color.parseColor("#51305E"));
        final PhotoView photoView = customView.findViewById(R.id.photoView);
        WindowManager windowManager = (WindowManager) AppUtils.getApp().getSystemService(Context.WINDOW_SERVICE);
        // Stays -1 when the window service is missing, which makes the minimum height below
        // negative.
        int screenHeight = -1;
        if (windowManager != null) {
            Point point = new Point();
            // getRealSize includes the system bars, so this is the full physical display height.
            windowManager.getDefaultDisplay().getRealSize(point);
            screenHeight = point.y;
        }
        // Leaves 100dp of the screen for the rest of the dialog; for example, on a 2000px-tall
        // screen at density 3, 2000 - 300 = 1700px.
        photoView.setMinimumHeight(screenHeight - SizeUtils.dp2px(100.0f));
        RequestManager requestManager = Glide.with(customView);
        ProductModelResponse product = activity.product;
        RequestBuilder<Drawable> request = requestManager.load(product != null ? product.getSize_chart_link() : null);
        int screenWidth = AppUtils.getScreenWidth();
        // The image is requested as a square whose sides both equal the screen width.
        request.override(screenWidth, screenWidth).into(photoView);
        // Both unit listeners get the same two buttons, the dialog's view, the activity and the
        // PhotoView.
        centimeterButton.setOnClickListener(new CentimeterClickListener(centimeterButton, inchButton, customView, activity, photoView));
        inchButton.setOnClickListener(new InchClickListener(centimeterButton, inchButton, customView, activity, photoView));
        // Checked for null so a layout without a close button still opens.
        if (closeButton != null) {
            closeButton.setOnClickListener(new DialogDismissClickListener(sizeChartDialog));
        }
        sizeChartDialog.show();
    }
}
