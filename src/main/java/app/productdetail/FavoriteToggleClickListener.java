/*
 * Toggles the shown product's favourite state on tap. It reads the activity's isFavorite flag and
 * launches either a remove or an add request for the product id, passing the view model's matching
 * remove- or add-favourite LiveData to launchRequest.
 */
package app.productdetail;

import android.view.View;

import app.net.RequestCoroutineKt;

import com.app.sefamerve.activity.productdetail.ProductDetailActivity;
import com.app.sefamerve.api.response.ProductModelResponse;

public final class FavoriteToggleClickListener implements View.OnClickListener {
    public final ProductDetailActivity activity;

    public FavoriteToggleClickListener(ProductDetailActivity productDetailActivity) {
        this.activity = productDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        ProductModelResponse productModelResponse = activity.product;
        // With no product loaded yet, the tap does nothing.
        if (productModelResponse != null) {
            // Removes the product from favorites when it already is one, otherwise adds it.
            if (activity.isFavorite) {
                ProductDetailViewModel viewModel = activity.getViewModel();
                int productId = productModelResponse.getProduct_id();
                // isFavorite is not flipped here; for adds, AddFavoriteObserver sets it from the
                // server reply.
                RequestCoroutineKt.launchRequest(viewModel.getRemoveFavoriteLiveData(), new RemoveFromFavoritesContinuation(viewModel, productId), null);
            } else {
                ProductDetailViewModel viewModel = activity.getViewModel();
                int productId = productModelResponse.getProduct_id();
                RequestCoroutineKt.launchRequest(viewModel.getAddFavoriteLiveData(), new AddToFavoritesContinuation(viewModel, productId), null);
            }
        }
    }
}
