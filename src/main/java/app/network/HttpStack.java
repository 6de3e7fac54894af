/*
 * Executes requests synchronously over one shared OkHttp client. performRequest builds a GET from
 * the request's URL and headers, stores the Call on the request and runs it on the calling thread.
 * For responses not served from cache it records timing and size statistics. Only I/O failures
 * become ApiException; HTTP error codes come back as normal responses.
 */
package app.network;

import android.net.TrafficStats;

import app.dialog.ResponseUtils;
import app.error.ApiException;
import app.request.NetworkStats;
import app.request.Request;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * An HTTP stack abstraction.
 */

public final class HttpStack {
    public static OkHttpClient httpClient;

    // Client with 60 second timeouts
    static {
        // httpClient is still null when this static block runs, so the builder path creates the
        // client with 60 second connect, read and write timeouts.
        OkHttpClient client = httpClient;
        if (client == null) {

            OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
            clientBuilder.connectTimeout(60, TimeUnit.SECONDS);
            clientBuilder.readTimeout(60, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(60, TimeUnit.SECONDS);
            client = clientBuilder.build();
        }
        httpClient = client;
    }

    /**
     * Adds headers to an outgoing request.
     *
     * @param builder used to construct the HTTP request.
     * @param request being dispatched.
     */
    public static void addHeaders(okhttp3.Request.Builder builder, Request request) {
        String userAgent = request.userAgent;
        if (userAgent != null) {
            builder.addHeader("User-Agent", userAgent);
        }

        // Headers from the request's map are collected separately and applied with
        // builder.headers, which replaces every header already on the builder, including the
        // User-Agent added above.
        Headers.Builder headersBuilder = new Headers.Builder();

        try {
            HashMap<String, List<String>> headers = request.headers;
            if (headers != null) {

                for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                    String key = entry.getKey();
                    List<String> value = entry.getValue();

                    // A null value list skips that name; each value of a name becomes its own
                    // header line.
                    if (value != null) {
                        for (String next : value) {
                            headersBuilder.add(key, next);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure while copying is only printed; the headers collected so far are still
            // applied.
            e.printStackTrace();
        }
        Headers builtHeaders = headersBuilder.build();
        builder.headers(builtHeaders);
        // Because builder.headers dropped the first User-Agent, it is added again unless the map
        // already supplied one; the check ignores case, so a map key "user-agent" takes precedence
        // over request.userAgent.
        if (request.userAgent != null) {
            TreeSet treeSet = new TreeSet(String.CASE_INSENSITIVE_ORDER);
            int size = builtHeaders.size();
            for (int index = 0; index < size; index++) {
                treeSet.add(builtHeaders.name(index));
            }
            Set<String> unmodifiableSet = Collections.unmodifiableSet(treeSet);
            if (!unmodifiableSet.contains("User-Agent")) {
                builder.addHeader("User-Agent", request.userAgent);
            }
        }
    }


    public static Response performRequest(Request request) throws ApiException {
        try {
            okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
            requestBuilder.url(request.getUrl());
            addHeaders(requestBuilder, request);
            requestBuilder.method("GET", null);
            okhttp3.Request httpRequest = requestBuilder.build();
            // The Call is stored on the request before execute blocks.
            request.call = httpClient.newCall(httpRequest);
            long startTime = System.currentTimeMillis();
            long bytesReceived = TrafficStats.getTotalRxBytes();

            Response response = request.call.execute();
            long responseTime = System.currentTimeMillis() - startTime;

            // Record statistics only for responses that did not come from the cache
            if (response.cacheResponse() == null) {
                long responseSize;
                long totalBytesReceived = TrafficStats.getTotalRxBytes();
                // Size is the growth of the device-wide received-bytes counter across the call, so
                // concurrent traffic is counted too; if either reading is unsupported, the body's
                // content length is used, which OkHttp reports as -1 when unknown.
                if (bytesReceived != TrafficStats.UNSUPPORTED && totalBytesReceived != TrafficStats.UNSUPPORTED) {
                    responseSize = totalBytesReceived - bytesReceived;
                } else {
                    // Fall back to the body's content length
                    responseSize = response.body().contentLength();
                }

                NetworkStats.getInstance().record(responseSize, responseTime);

                ResponseUtils.recordTraffic(null, responseTime,
                        -1, response.body().contentLength(), false);
            }

            return response;
        } catch (IOException e) {
            throw new ApiException(e);
        }
    }
}
