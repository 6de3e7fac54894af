/*
 * Opens a discover banner's link when the banner is tapped, handing the link, the adapter's
 * activity and the container's view id to AppUtils.handleLinkClick.
 */
package app.discover;

import android.view.View;
import android.view.ViewGroup;

import app.analytics.AppUtils;

import com.app.sefamerve.api.response.LinkResponse;

public final class LinkClickListener implements View.OnClickListener {
    public final ViewGroup container;
    public final DiscoverBannerModel model;
    public final BannerPagerAdapter owner;

    public LinkClickListener(DiscoverBannerModel model, BannerPagerAdapter owner, ViewGroup container) {
        this.model = model;
        this.owner = owner;
        this.container = container;
    }

    @Override
    public final void onClick(View it) {
        LinkResponse linkResponse = model.getLinkResponse();
        // Banners without a link response ignore the tap.
        if (linkResponse != null) {
            AppUtils.handleLinkClick(linkResponse, owner.activity, container.getId());
        }
    }
}
