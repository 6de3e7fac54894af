/*
 * Suppresses repeated clicks on the same view within debounceMillis. For a click that gets
 * through, it asks the product detail activity to select the bound option value if that value has
 * stock. Click times are kept per view in a weak map, so one listener can serve several views
 * without keeping them alive.
 */
package app.analytics;

import android.os.SystemClock;
import android.view.View;

import app.productdetail.ThrottleClickListener;

import com.app.sefamerve.activity.productdetail.ProductDetailActivity;
import com.app.sefamerve.api.response.OptionValueResponse;

import java.util.Map;
import java.util.WeakHashMap;

import kotlin.jvm.internal.Intrinsics;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public final long debounceMillis;
    public Map<View, Long> lastClickTimes;

    public DebouncedClickListener(long debounceMillis) {
        this.debounceMillis = debounceMillis;
        this.lastClickTimes = new WeakHashMap();
    }

    @Override
    public void onClick(View v) {
        Long lastTime = lastClickTimes.get(v);
        long now = SystemClock.uptimeMillis();
        lastClickTimes.put(v, now);
        // The time is stored before this check, so suppressed taps also extend the window: with
        // 500 ms, taps at 0, 400 and 800 fire only at 0, because 800 is measured against 400.
        if (lastTime == null || Math.abs(now - lastTime) > debounceMillis) {
            // Only option values with a non-zero quantity are selected
            ThrottleClickListener listener = (ThrottleClickListener) this;
            OptionValueResponse model = listener.holder.getBinding().mOptionValue;
            Intrinsics.checkNotNull(model);
            if (model.getQuantity() != 0) {
                ProductDetailActivity activity = listener.activity;
                Integer optionValueId = model.getProduct_option_value_id();
                activity.selectOptionValue(optionValueId);
            }
        }
    }
}
