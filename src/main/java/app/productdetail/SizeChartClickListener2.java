package app.productdetail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import app.analytics.AppUtils;

import com.app.sefamerve.R;
import com.app.sefamerve.activity.productdetail.ProductDetailActivity;
import com.app.sefamerve.api.response.ProductModelResponse;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Opens the size chart dialog with centimetres preselected. The unit buttons and the close button
 * each get their own listener.
 */
public final class SizeChartClickListener2 implements View.OnClickListener {
    public final ProductDetailActivity activity;

    public SizeChartClickListener2(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        final ProductDetailActivity this_ = activity;
        b.a.a.f_2 sizeChartDialog = new b.a.a.f_2(this_, null, 2);
        b.a.a.g_2.b(sizeChartDialog, R.layout.dialog_custom_bodyandmeasure, null, true, false, false, false, 58);
        View customView = b.a.a.g_2.g(sizeChartDialog);
        ImageView closeButton = customView.findViewById(R.id.closeButton);
        final Button centimeterButton = customView.findViewById(R.id.centimeterButton);
        final Button inchButton = customView.findViewById(R.id.inchButton);
        centimeterButton.setText(this_.translations.getCommon_cm_text());
        inchButton.setText(this_.translations.getCommon_inch_text());
        // This starting state matches what UnitToggleClickListener restores, so tapping
        // centimetres on open changes nothing visible. Text colour -1 is 0xFFFFFFFF, opaque white.
        centimeterButton.setSelected(true);
        inchButton.setSelected(false);
        centimeterButton.setTextColor(-1);
        inchButton.setTextColor(Color.parseColor("#51305E"));
        final PhotoView photoView = (PhotoView) customView.findViewById(R.id.photoView);
        WindowManager windowManager = (WindowManager) AppUtils.getApp2().getSystemService(Context.WINDOW_SERVICE);
        // Stays -1 when no window service is returned, so the minimum height below is then
        // computed from -1 instead of a screen height.
        int screenHeight = -1;
        if (windowManager != null) {
            Point point = new Point();
            // getRealSize includes the system bars, so this is the full physical display height.
            windowManager.getDefaultDisplay().getRealSize(point);
            screenHeight = point.y;
        }
        photoView.setMinimumHeight(screenHeight - b.e.a.b.c.a(100.0f));
        b.f.a.i_2 requestManager = b.f.a.b_2.f(customView);
        ProductModelResponse product = this_.product;
        b.f.a.q.a request = requestManager.m(product != null ? product.getSize_chart_link() : null);
        // The chart is requested as a square the width of the screen, e.g. 1080x1080 on a
        // 1080-pixel-wide display. With no product, a null link is passed.
        int screenWidth = AppUtils.getScreenWidth();
        ((b.f.a.h_2) request.h(screenWidth, screenWidth)).A(photoView);
        centimeterButton.setOnClickListener(new UnitToggleClickListener(centimeterButton, inchButton, customView, this_, photoView));
        inchButton.setOnClickListener(new SizeChartClickListener(centimeterButton, inchButton, customView, this_, photoView));
        // A layout without closeButton still shows the dialog, just with no close action wired.
        if (closeButton != null) {
            closeButton.setOnClickListener(new DialogDismissClickListener(sizeChartDialog));
        }
        sizeChartDialog.show();
    }
}
