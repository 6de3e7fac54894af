package app.productdetail;

import android.view.View;

import com.app.sefamerve.activity.productdetail.ProductDetailActivity;
import com.app.sefamerve.api.response.ProductModelResponse;

/**
 * Toggles the favorite state of the shown product; clicks are ignored until the product has
 * loaded.
 */
public final class FavoriteToggleClickListener implements View.OnClickListener {
    public final ProductDetailActivity activity;

    public FavoriteToggleClickListener(ProductDetailActivity productDetailActivity) {
        this.activity = productDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        ProductDetailActivity productDetailActivity = this.activity;
        ProductModelResponse productModelResponse = productDetailActivity.product;
        if (productModelResponse != null) {
            // Removes the product from favorites when it already is one, otherwise adds it.
            if (productDetailActivity.isLoading) {
                ProductDetailViewModel viewModel = productDetailActivity.getViewModel();
                int productId = productModelResponse.getProduct_id();
                // Product id is read now, so the request targets the product shown at click time.
                b.k.d.a.a.b.f.b_2.j(viewModel.removeFavoriteState, new RemoveFavoriteBlock(viewModel, productId, null), null, 2);
            } else {
                ProductDetailViewModel viewModel = productDetailActivity.getViewModel();
                int productId = productModelResponse.getProduct_id();
                b.k.d.a.a.b.f.b_2.j(viewModel.addFavoriteState, new AddFavoriteBlock(viewModel, productId, null), null, 2);
            }
        }
    }
}
