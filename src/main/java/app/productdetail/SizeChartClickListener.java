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
 * Switches the size chart to the second button's view and loads the inch chart image into the
 * photo view.
 */
public final class SizeChartClickListener implements View.OnClickListener {
    public final ProductDetailActivity activity;
    public final View customView;
    public final Button firstButton;
    public final PhotoView photoView;
    public final Button secondButton;

    public SizeChartClickListener(Button button, Button secondButton, View view, ProductDetailActivity productDetailActivity, PhotoView photoView) {
        this.firstButton = button;
        this.secondButton = secondButton;
        this.customView = view;
        this.activity = productDetailActivity;
        this.photoView = photoView;
    }

    @Override
    public final void onClick(View view) {
        Button button = this.firstButton;
        Button selectedButton = this.secondButton;
        // Selection state and text colour are swapped so exactly one button looks active.
        button.setSelected(false);
        selectedButton.setSelected(true);
        button.setTextColor(Color.parseColor("#51305E"));
        // -1 is opaque white as an ARGB colour int.
        selectedButton.setTextColor(-1);
        RequestManager requestManager = Glide.with(this.customView);
        ProductModelResponse product = this.activity.product;
        // With no product loaded, a null link is passed to the loader.
        RequestBuilder<Drawable> request = requestManager.load(product == null ? null : product.getSize_chart_link_inch());
        // The image is requested as a square sized to the screen width.
        int screenWidth = AppUtils.getScreenWidth();
        request.override(screenWidth, screenWidth).into(this.photoView);
    }
}
