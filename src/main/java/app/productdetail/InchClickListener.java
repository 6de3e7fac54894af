/*
 * Handles the inch button of the size chart. The centimetre and inch buttons are switched as a
 * pair, selection and text colour together. A Glide request bound to customView then loads the
 * product's inch chart link into the photo view at screen-width size.
 */
package app.productdetail;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import app.analytics.AppUtils;

import com.app.sefamerve.activity.productdetail.ProductDetailActivity;
import com.app.sefamerve.api.response.ProductModelResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Switches the size chart to inches and loads the inch chart image into the photo view.
 */
public final class InchClickListener implements View.OnClickListener {
    public final ProductDetailActivity activity;
    public final View customView;
    public final Button centimeterButton;
    public final PhotoView photoView;
    public final Button inchButton;

    public InchClickListener(Button centimeterButton, Button inchButton, View customView, ProductDetailActivity activity, PhotoView photoView) {
        this.centimeterButton = centimeterButton;
        this.inchButton = inchButton;
        this.customView = customView;
        this.activity = activity;
        this.photoView = photoView;
    }

    @Override
    public final void onClick(View view) {
        // The pair mirrors: centimetre goes unselected with #51305E text, inch selected with white
        // text.
        centimeterButton.setSelected(false);
        inchButton.setSelected(true);
        centimeterButton.setTextColor(Color.parseColor("#51305E"));
        inchButton.setTextColor(Color.WHITE);
        RequestManager requestManager = Glide.with(this.customView);
        ProductModelResponse product = this.activity.product;
        // Before the product has loaded, a null model is handed to Glide instead of skipping the
        // load.
        RequestBuilder<Drawable> request = requestManager.load(product == null ? null : product.getSize_chart_link_inch());
        int screenWidth = AppUtils.getScreenWidth();
        // override requests a square of screen width by screen width, for example 1080 × 1080 on a
        // 1080-pixel-wide screen, whatever the chart's own size.
        request.override(screenWidth, screenWidth).into(this.photoView);
    }
}
