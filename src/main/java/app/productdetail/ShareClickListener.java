package app.productdetail;

import android.content.Intent;
import android.view.View;

import com.app.sefamerve.activity.productdetail.ProductDetailActivity;
import com.app.sefamerve.api.response.ProductModelResponse;

/**
 * Shares the shown product's link as plain text through the system chooser; clicks are ignored
 * until the product has loaded.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final ProductDetailActivity activity;

    public ShareClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        ProductModelResponse product = activity.product;
        if (product != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, product.getName());
            intent.putExtra(Intent.EXTRA_TEXT, activity.url);
            activity.startActivity(Intent.createChooser(intent, product.getName()));
        }
    }
}
