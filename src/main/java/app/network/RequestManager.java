/*
 * Process-wide registry of active requests with a request counter, created lazily.
 */
package app.network;

import app.request.Request;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Singleton holding the active requests and a request counter.
 */
public class RequestManager {
    public static volatile RequestManager instance;

    /**
     * Backed by a ConcurrentHashMap, so threads can add and remove requests without external
     * locking.
     */
    public final Set<Request> activeRequests = Collections.newSetFromMap(
            new ConcurrentHashMap<Request, Boolean>());
    public AtomicInteger requestCounter = new AtomicInteger();


    public static RequestManager getInstance() {

        // Double-checked locking: the volatile field lets the unsynchronized first check see a
        // fully built instance, and the lock ensures only one is created.
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }
}
