/*
 * Opens a combine item's link through LinkHelper.openLink, passing the clicked view; when the link
 * is null, the click does nothing.
 */
package app.belneto.listeners;

import android.view.View;

import com.app.sefamerve.api.response.ProductCombineModel;

import app.helper.LinkHelper;

public final class LinkClickListener implements View.OnClickListener {
    public final ProductCombineModel childModel;

    public LinkClickListener(ProductCombineModel childModel) {
        this.childModel = childModel;
    }

    @Override
    public final void onClick(View v) {
        if (childModel.getLink() != null) {
            LinkHelper.openLink(v, childModel.getLink(), null);
        }
    }
}
