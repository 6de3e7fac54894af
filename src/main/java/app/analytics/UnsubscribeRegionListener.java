/*
 * Completion callback for leaving a messaging topic that logs, under the "FirebaseAnalytics" tag,
 * whether unsubscribing from the given region succeeded.
 */
package app.analytics;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

public final class UnsubscribeRegionListener implements OnCompleteListener<Void> {
    public final String region;

    public UnsubscribeRegionListener(String region) {
        this.region = region;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        // Failure is only logged at error level; the unsubscription is not retried and the caller
        // is not told.
        if (task.isSuccessful()) {
            LogUtils.d("FirebaseAnalytics", Intrinsics.stringPlus("User successfully unsubscribe to region ", region));
        } else {
            LogUtils.e("FirebaseAnalytics", Intrinsics.stringPlus("User not unsubscribe to region ", region));
        }
    }
}
