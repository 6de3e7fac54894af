package app.listener;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.analytics.AppUtils;

import com.app.sefamerve.MainActivity;
import com.app.sefamerve.R;

/**
 * A click listener on the Search button
 */
public final class SearchClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public SearchClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Enables the search text field, navigates to the auto complete fragment, opens the
     * keyboard and focuses the field for the user to input the keyword.
     *
     * @see MainActivity#searchActive
     */
    @Override
    public final void onClick(View view) {
        ((EditText) activity.findViewById(R.id.searchEditText)).setEnabled(true);
        ((EditText) activity.findViewById(R.id.searchEditText)).setSelection(((EditText) activity.findViewById(R.id.searchEditText)).getText().toString().length());
        // Navigation comes before the keyboard is shown and the field is focused.
        activity.getNavController().navigate(R.id.action_discover_to_autoComplete, null, null);
        InputMethodManager inputMethodManager = (InputMethodManager) AppUtils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Without the service, the keyboard step is skipped and the field is still focused.
        if (inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
        // Focusable-in-touch-mode is set before requestFocus because in touch mode a field without
        // it does not take focus.
        activity.searchActive = true;
        ((EditText) activity.findViewById(R.id.searchEditText)).setFocusableInTouchMode(true);
        ((EditText) activity.findViewById(R.id.searchEditText)).requestFocus();
    }
}
