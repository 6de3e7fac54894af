package app.error;

import k.l0;

public class ApiException extends Exception {

    private String errorBody;
    private String errorDetail;
    /**
     * Stays 0 unless setErrorCode is called.
     */
    private int errorCode = 0;
    private l0 response;

    public ApiException() {
    }

    /**
     * Null unless built with the l0 constructor.
     */
    public l0 getResponse() {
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

    public ApiException(l0 response) {
        this.response = response;
    }

    /**
     * Wraps the cause; response stays null.
     */
    public ApiException(Throwable throwable) {
        super(throwable);
    }
}
