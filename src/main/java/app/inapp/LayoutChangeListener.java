/*
 * Watches the visible window height on each global layout pass to detect the soft keyboard and
 * passes the change to the in-app. The first pass only records a baseline. After that, a smaller
 * height calls the keyboard-shown hooks and a larger one calls the hidden hooks, as long as the
 * in-app's activity has an insiderLayout view.
 */
package app.inapp;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.app.sefamerve.R;
import com.useinsider.insider.Insider;

public class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public int lastHeight;
	public final InAppMessage inApp;
	public final View rootView;
	public final boolean overlay;

	public LayoutChangeListener(InAppMessage inApp, View rootView, boolean overlay) {
		this.inApp = inApp;
		this.rootView = rootView;
		this.overlay = overlay;
	}

	@Override
	public void onGlobalLayout() {
		try {
			Rect rect = new Rect();
			rootView.getWindowVisibleDisplayFrame(rect);
			int newHeight = rect.height();
			// Example: heights of 2000 then 1200 report the keyboard shown, 1200 then 2000 report
			// it hidden, and equal heights do nothing.
			if (lastHeight != 0) {
				Activity activity = inApp.activity;
				if (activity != null) {
					FrameLayout layout = activity.findViewById(R.id.insiderLayout);
					if (layout != null) {
						// A shrinking visible frame means the soft keyboard opened.
						if (lastHeight > newHeight) {
							InAppMessage.onKeyboardShown(inApp, layout, overlay);
							InAppMessage.setKeyboardOpen(inApp, true);
						} else if (lastHeight < newHeight) {
							InAppMessage.onKeyboardHidden(inApp, layout, overlay);
							InAppMessage.setKeyboardOpen(inApp, false);
						}
					}
				}
			}

			lastHeight = newHeight;
		} catch (Exception exception) {
			Insider.Instance.putException(exception);
		}
	}
}
