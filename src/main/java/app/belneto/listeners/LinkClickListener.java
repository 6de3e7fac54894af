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
        final ProductCombineModel childModel2 = this.childModel;
        if (childModel2.getLink() != null) {
            LinkHelper.openLink(v, childModel2.getLink(), null);
        }
    }
}
