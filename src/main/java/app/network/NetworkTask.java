/*
 * Worker Runnable that executes one Request through HttpStack and routes the outcome by case.
 * Response type 4 gets a raw response, codes of 400 and up become an HTTP error, and anything else
 * is parsed into a result or an error. Errors are posted to the main thread; successful results
 * are delivered directly from run.
 */
package app.network;

import app.dialog.ResponseUtils;
import app.error.ApiException;
import app.request.Priority;
import app.request.Request;
import app.request.ResponseResult;
import app.threadpool.DefaultExecutorSupplier;
import app.threadpool.ExecutorHolder;

import java.util.Objects;
import java.util.concurrent.Executor;

import okhttp3.Response;

/**
 * Runs a request and delivers its result or error.
 */
public class NetworkTask implements Runnable {

    /**
     * The request to service.
     */
    public final Request request;
    /**
     * The request sequence number.
     */
    public final int sequence;
    public final Priority priority;

    public NetworkTask(Request request) {
        this.request = request;
        // Sequence and priority are copied here so PriorityTask can order queued tasks without
        // reading the request.
        this.sequence = request.sequence;
        this.priority = request.priority;
    }

    public final void deliverError(final Request request, final ApiException error) {

        ExecutorHolder instance = ExecutorHolder.getInstance();
        DefaultExecutorSupplier supplier = (DefaultExecutorSupplier) instance.executorSupplier;
        Executor executor = supplier.mainThreadExecutor;

        // deliverError and finish run together on the main thread in that order, so finish always
        // follows the error callback.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                request.deliverError(error);
                request.finish();

            }
        });


    }

    @Override
    public void run() {
        Objects.requireNonNull(request);

        Objects.requireNonNull(request);

        Response networkResponse = null;
        try {

            networkResponse = HttpStack.performRequest(request);


            // With response type 4, the response goes to deliverRawResponse, and neither result nor
            // error is delivered.
            if (request.responseType == 4) {
                request.deliverRawResponse(networkResponse);
            } else if (networkResponse.code() >= 400) {

                // The Response is kept in the exception, so getResponse returns it to error
                // handlers.
                ApiException apiException = new ApiException(networkResponse);

                ResponseUtils.handleHttpError(apiException, request, networkResponse.code());
                deliverError(request, apiException);
            } else {
                ResponseResult response = request.parseNetworkResponse(networkResponse);


                if (response.error == null) {
                    // The raw response is attached only on success, just before delivery.
                    response.networkResponse = networkResponse;
                    request.deliverResponse(response);
                } else {
                    deliverError(request, response.error);
                }
            }

        } catch (Exception e) {

            // The catch also covers parsing and delivery, so any exception thrown there, not only
            // a network failure, is reported as connectionError with code 0.
            ApiException exception = new ApiException(e);
            exception.setErrorDetail("connectionError");
            exception.setErrorCode(0);
            deliverError(request, exception);
        } finally {
            // Runs on every path, with a null response when performRequest threw.
            ResponseUtils.releaseResponse(networkResponse, request);
        }
        Objects.requireNonNull(request);
    }
}
