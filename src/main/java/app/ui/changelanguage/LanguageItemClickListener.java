/*
 * Handles a tap on a language item. The tapped view's id selects the language on the activity, and
 * then a countries request is launched into the view model's countries live data, which starts the
 * chain of observers.
 */
package app.ui.changelanguage;

import android.view.View;

import com.app.sefamerve.activity.changelanguage.ChangeLanguageActivity;

import app.net.RequestCoroutineKt;

public final class LanguageItemClickListener implements View.OnClickListener {
    public final ChangeLanguageActivity activity;

    public LanguageItemClickListener(ChangeLanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        this.activity.selectLanguage(it.getId());
        // The country names come in the chosen language: countries, then settings, then
        // translations (CountriesObserver, SettingsObserver, TranslationsObserver).
        ChangeLanguageViewModel viewModel = this.activity.getViewModel();
        RequestCoroutineKt.launchRequest(viewModel.getCountriesLiveData(), new ChangeLanguageCountriesCoroutine(viewModel));
    }
}
