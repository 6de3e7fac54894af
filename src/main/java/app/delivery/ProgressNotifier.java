package app.delivery;

import app.callback.ProgressListener;

/**
 * A Runnable that passes a progress update to a listener.
 */
public final class ProgressNotifier implements Runnable {

    /**
     * The listener to deliver the progress to.
     */
    public final ProgressListener listener;

    public final long bytesSent;
    public final long bytesReceived;
    public final long totalBytes;
    public final boolean finished;

    public ProgressNotifier(ProgressListener listener, long bytesSent, long bytesReceived, long totalBytes, boolean finished) {
        this.listener = listener;
        this.bytesSent = bytesSent;
        this.bytesReceived = bytesReceived;
        this.totalBytes = totalBytes;
        this.finished = finished;
    }

    @Override
    public void run() {
        // With a null listener, the update is dropped.
        if (listener != null) {
            listener.onProgress(bytesSent, bytesReceived, totalBytes, finished);
        }

    }
}
