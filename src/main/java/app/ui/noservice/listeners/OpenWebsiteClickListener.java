/*
 * From the no-service screen, opens a fixed website address in whatever app handles ACTION_VIEW.
 */
package app.ui.noservice.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.sefamerve.activity.noservice.NoServiceActivity;

import app.util.Logger;

public final class OpenWebsiteClickListener implements View.OnClickListener {
    public final NoServiceActivity activity;

    public OpenWebsiteClickListener(NoServiceActivity noServiceActivity) {
        this.activity = noServiceActivity;
    }

    @Override
    public final void onClick(View view) {
        // If starting the activity throws, for example ActivityNotFoundException when no app can
        // view the address, the error is logged and the screen closes.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://www.store.example"));
            activity.startActivity(intent);
        } catch (Exception e) {
            Logger.logError(e);
            activity.finish();
        }
    }
}
