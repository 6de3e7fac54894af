/*
 * Receives recommendation results from the Insider SDK callback and turns them into the product
 * detail screen's recommended product list. Gson parses the JSON into an InsiderProductResponse,
 * and each product becomes a RelatedProductResponse whose link points at the product detail
 * endpoint for its item id. The activity's adapter is then refreshed, and the recommendations
 * header and list are revealed only when at least one product arrived.
 */
package app.productdetail;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.GsonUtils;
import app.analytics.AppSettings;
import com.app.sefamerve.R;
import com.app.sefamerve.activity.productdetail.ProductDetailActivity;
import com.app.sefamerve.api.response.InsiderProduct;
import com.app.sefamerve.api.response.InsiderProductResponse;
import com.app.sefamerve.api.response.InsiderProductResponseKt;
import com.app.sefamerve.api.response.LinkResponse;
import com.app.sefamerve.api.response.RelatedProductResponse;
import com.useinsider.insider.RecommendationEngine;
import org.json.JSONObject;

public final class RecommendedProductsLoader implements RecommendationEngine.SmartRecommendation {
    public final ProductDetailActivity activity;

    public RecommendedProductsLoader(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override // com.useinsider.insider.RecommendationEngine.SmartRecommendation
    public final void loadRecommendationData(JSONObject json) {
        LogUtils.d("INSIDER", "smartRecommendation", json);
        // The list is cleared before the success check, so a failed response still leaves it
        // empty.
        activity.recommendedProducts.clear();
        InsiderProductResponse response = GsonUtils.fromJson(json.toString(), InsiderProductResponse.class);
        if (response.getSuccess()) {
            for (InsiderProduct product : response.getData()) {
                // getPrice is called twice with the same price and selected currency, so both
                // price arguments of RelatedProductResponse receive equal values.
                activity.recommendedProducts.add(new RelatedProductResponse(product.getImage_url(), new LinkResponse("https://www.shop.example/rest/1.5/product/" + product.getItem_id(), "product_detail"), product.getName(), InsiderProductResponseKt.getPrice(product.getPrice(), AppSettings.INSTANCE.getSelectedCurrency()), InsiderProductResponseKt.getPrice(product.getPrice(), AppSettings.INSTANCE.getSelectedCurrency())));
            }
            activity.recommendedProductsAdapter.notifyDataSetChanged();
            // With an empty result the header keeps its current visibility.
            if (!activity.recommendedProducts.isEmpty()) {
                TextView textView = activity.findViewById(R.id.recommendedProductsTextView);
                textView.setVisibility(View.VISIBLE);
                ((RecyclerView) activity.findViewById(R.id.recommendedProductsRecyclerView)).invalidate();
            }
        }
    }
}
