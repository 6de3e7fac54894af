package app.callback;

/** Receives the progress of a transfer. */
public interface ProgressListener {
    void onProgress(long bytesSent, long bytesReceived, long totalBytes, boolean finished);
}
