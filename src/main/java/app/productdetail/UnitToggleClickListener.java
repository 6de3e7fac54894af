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
 * Switches the size chart back to centimetres. firstButton is the centimetre button and
 * secondButton the inch button, in the order SizeChartClickListener2 passes them.
 */
public final class UnitToggleClickListener implements View.OnClickListener {
    public final Button firstButton;
    public final Button secondButton;
    public final View customView;
    public final ProductDetailActivity activity;
    public final PhotoView photoView;

    public UnitToggleClickListener(Button firstButton, Button secondButton, View customView, ProductDetailActivity activity, PhotoView photoView) {
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.customView = customView;
        this.activity = activity;
        this.photoView = photoView;
    }

    @Override
    public final void onClick(View it) {
        final Button centimeterButton = firstButton;
        final Button inchButton = secondButton;
        final View customView = this.customView;
        final ProductDetailActivity this_ = activity;
        final PhotoView photoView = this.photoView;
        // Same selection and colours as the dialog's initial state; -1 is opaque white.
        centimeterButton.setSelected(true);
        inchButton.setSelected(false);
        centimeterButton.setTextColor(-1);
        inchButton.setTextColor(Color.parseColor("#51305E"));
        // The request is identical to the one made when the dialog opened: same link, same
        // screen-width square. Nothing here depends on the unit.
        RequestManager requestManager = Glide.with(customView);
        ProductModelResponse product = this_.product;
        RequestBuilder<Drawable> request = requestManager.load(product == null ? null : product.getSize_chart_link());
        int screenWidth = AppUtils.getScreenWidth();
        request.override(screenWidth, screenWidth).into(photoView);
    }
}
