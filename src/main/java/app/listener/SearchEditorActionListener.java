/*
 * Handles the search key on the search field. It ignores other actions and empty text. If the text
 * differs, ignoring case, from the first insight's value, or there are no insights, it resets the
 * search and replaces the current screen with a product list for that keyword. Otherwise it
 * follows the first insight's rest link and hides the keyboard.
 */
package app.listener;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.os.BundleKt;

import app.analytics.AppUtils;
import com.app.sefamerve.MainActivity;
import com.app.sefamerve.R;
import com.app.sefamerve.fragment.productlist.ProductListFragment;
import app.util.Logger;
import com.blankj.utilcode.util.KeyboardUtils;

import kotlin.Pair;
import kotlin.text.StringsKt;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final MainActivity activity;

    public SearchEditorActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        String text = textView.getText().toString();
        // Both conditions must hold: another editor action, or the search key pressed on empty
        // text, does nothing.
        if (actionId == EditorInfo.IME_ACTION_SEARCH && text.length() > 0) {
            Logger.log("SEARCH_THIS_PARAM", text);
            // Case-insensitive check against the first insight only. "Shoes" against an insight
            // value of "shoes" takes the link branch; "boots" takes the keyword branch.
            if (activity.insights.size() <= 0 || !StringsKt.equals(text, activity.insights.get(0).getValue(), true)) {
                activity.resetSearch();
                // Uri.encode escapes the keyword for the query, so "red dress" becomes
                // "red%20dress".
                String searchUrl = "https://www.shop.example/rest/1.5/product/products?keyword=" + Uri.encode(text);
                Logger.log("PHOTO_SEARCH_URL", searchUrl);
                Pair[] pairs = new Pair[1];
                pairs[0] = new Pair<>(ProductListFragment.PARAM_REQUEST_URL, searchUrl);
                Bundle bundleOf = BundleKt.bundleOf(pairs);
                // Popping first means the product list replaces the current destination instead of
                // stacking on top of it.
                activity.getNavController().popBackStack();
                activity.getNavController().navigate(R.id.action_discover_to_productList, bundleOf, null);
            } else {
                AppUtils.handleLinkClick(activity.insights.get(0).getRest_link(), activity, textView.getId());
                KeyboardUtils.hideSoftInput(activity);
            }
        }
        // Returning false leaves the event unconsumed, so default editor handling still runs.
        return false;
    }
}
