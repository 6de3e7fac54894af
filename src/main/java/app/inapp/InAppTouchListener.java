/*
 * Marks the in-app as touched on every touch action except a move, which is consumed without
 * marking.
 */
package app.inapp;

import android.view.MotionEvent;
import android.view.View;

public class InAppTouchListener implements View.OnTouchListener {
	public final InAppMessage inApp;

	public InAppTouchListener(InAppMessage inApp) {
		this.inApp = inApp;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		}
		inApp.interactionType = 6;
		inApp.userTouched = true;
		return false;
	}
}
