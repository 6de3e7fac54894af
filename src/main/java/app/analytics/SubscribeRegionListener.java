/*
 * Completion callback for a messaging topic subscription that logs, under the "FirebaseAnalytics"
 * tag, whether subscribing to the given region succeeded.
 */
package app.analytics;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

public final class SubscribeRegionListener implements OnCompleteListener<Void> {
    public final String region;

    public SubscribeRegionListener(String region) {
        this.region = region;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        // A failed task is only logged at error level; nothing retries the subscription or tells
        // the caller.
        if (task.isSuccessful()) {
            LogUtils.d("FirebaseAnalytics", Intrinsics.stringPlus("User successfully subscribe to region ", region));
        } else {
            LogUtils.e("FirebaseAnalytics", Intrinsics.stringPlus("User not subscribe to region ", region));
        }
    }
}
