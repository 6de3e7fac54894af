/*
 * Checked exception carrying either an HTTP Response that failed or a wrapped Throwable, plus an
 * optional body, detail and code set afterwards through setters.
 */
package app.error;

import okhttp3.Response;

public class ApiException extends Exception {

    private String errorBody;
    private String errorDetail;
    /**
     * Stays 0 unless setErrorCode is called; connection failures in NetworkTask also set it to 0
     * explicitly.
     */
    private int errorCode = 0;
    private Response response;

    public ApiException() {
    }

    /**
     * Null unless built with the Response constructor.
     */
    public Response getResponse() {
        return response;
    }

    public void setErrorBody(String errorBody) {
        this.errorBody = errorBody;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public ApiException(Response response) {
        this.response = response;
    }

    public ApiException(Throwable throwable) {
        super(throwable);
    }
}
