package app.ui.changelanguage;

import android.view.View;

import com.app.sefamerve.activity.changelanguage.ChangeLanguageActivity;

public final class LanguageItemClickListener implements View.OnClickListener {
    public final ChangeLanguageActivity activity;

    public LanguageItemClickListener(ChangeLanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // The clicked view's own id selects the entry, so each item view needs a distinct id.
        this.activity.selectLanguage(it.getId());
    }
}
