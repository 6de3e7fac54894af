/*
 * Creates threads that lower themselves to background priority before running the given task.
 */
package app.threadpool;

import android.os.Process;

import java.util.Objects;
import java.util.concurrent.ThreadFactory;

public class PriorityThreadFactory implements ThreadFactory {
    public PriorityThreadFactory(int threadPriority) {
    }

    @Override
    // java.util.concurrent.ThreadFactory
    public Thread newThread(final Runnable runnable) {
        return new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Objects.requireNonNull(PriorityThreadFactory.this);
                    // Every thread uses background priority whatever value was passed to the
                    // constructor; a failure to set it is ignored, so the task still runs.
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                } catch (Throwable unused) {
                }
                runnable.run();
            }
        });
    }
}
