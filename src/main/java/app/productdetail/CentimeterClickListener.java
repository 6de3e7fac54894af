/*
 * Click handler that puts the size chart's two unit buttons into the centimetre state, selecting
 * one and swapping their text colours, then reloads the product's size chart image through Glide
 * into the PhotoView as a square the width of the screen.
 */
package app.productdetail;

import android.graphics.drawable.Drawable;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import app.analytics.AppUtils;
import com.app.sefamerve.activity.productdetail.ProductDetailActivity;
import com.app.sefamerve.api.response.ProductModelResponse;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Switches the size chart back to centimetres.
 */
public final class CentimeterClickListener implements View.OnClickListener {
    public final Button centimeterButton;
    public final Button inchButton;
    public final View customView;
    public final ProductDetailActivity activity;
    public final PhotoView photoView;

    public CentimeterClickListener(Button centimeterButton, Button inchButton, View customView, ProductDetailActivity activity, PhotoView photoView) {
        this.centimeterButton = centimeterButton;
        this.inchButton = inchButton;
        this.customView = customView;
        this.activity = activity;
        this.photoView = photoView;
    }

    @Override
    public final void onClick(View it) {
        // Same selection and colours as the dialog's initial state.
        centimeterButton.setSelected(true);
        inchButton.setSelected(false);
        centimeterButton.setTextColor(Color.WHITE);
        inchButton.setTextColor(Color.parseColor("#51305E"));
        // Glide.with(customView) ties this load to that view's lifecycle.
        RequestManager requestManager = Glide.with(customView);
        ProductModelResponse product = activity.product;
        // A null product passes null to load instead of dereferencing it.
        RequestBuilder<Drawable> request = requestManager.load(product == null ? null : product.getSize_chart_link());
        int screenWidth = AppUtils.getScreenWidth();
        // override makes Glide decode at screenWidth by screenWidth pixels, for example 1080 by
        // 1080 on a screen 1080 pixels wide, whatever size the PhotoView is laid out at.
        request.override(screenWidth, screenWidth).into(photoView);
    }
}
