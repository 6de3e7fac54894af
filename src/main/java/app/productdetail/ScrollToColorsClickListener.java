/*
 * Click handler that scrolls the product detail ScrollView toward the colour options list.
 */
package app.productdetail;

import android.view.View;
import android.widget.ScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.app.sefamerve.R;
import com.app.sefamerve.activity.productdetail.ProductDetailActivity;

public final class ScrollToColorsClickListener implements View.OnClickListener {
    public final ProductDetailActivity activity;

    public ScrollToColorsClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // The target offset is the absolute difference between the ScrollView's height and the
        // colour list's bottom edge; height 1800 and bottom 2400 give 600, and so do height 2400
        // and bottom 1800.
        int abs = Math.abs(((ScrollView) activity.findViewById(R.id.scrollView)).getHeight() - ((RecyclerView) activity.findViewById(R.id.colorOptionsRecyclerView)).getBottom());
        LogUtils.d("SCROLL_SIZE", abs);
        ScrollView scrollView = activity.findViewById(R.id.scrollView);
        if (scrollView == null) {
            return;
        }
        scrollView.smoothScrollTo(0, abs);
    }
}
