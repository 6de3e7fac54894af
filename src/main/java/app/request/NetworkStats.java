package app.request;

/** Totals of the bytes received and the time spent on network responses. */
public class NetworkStats {
    private static final NetworkStats INSTANCE = new NetworkStats();
    public long totalBytes;
    public long totalMillis;

    public static NetworkStats getInstance() {
        return INSTANCE;
    }

    public synchronized void record(long bytes, long millis) {
        totalBytes += bytes;
        totalMillis += millis;
    }
}
