/*
 * Handles the start-shopping button. It sets the activity's startShoppingClicked flag, which
 * TranslationsObserver later reads to restart from the splash screen, and then saves the selected
 * country.
 */
package app.ui.changelanguage;

import android.view.View;

import com.app.sefamerve.activity.changelanguage.ChangeLanguageActivity;

public final class ChangeLanguageClickListener implements View.OnClickListener {
    public final ChangeLanguageActivity activity;

    public ChangeLanguageClickListener(ChangeLanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.startShoppingClicked = true;
        activity.saveSelectedCountry();
    }
}
