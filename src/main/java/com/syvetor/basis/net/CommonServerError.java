/*
 * Wraps a server's error answer as a Volley error through StarbabaServerError. The status, error
 * code, message and raw response are filled in by setters after construction. getMessage prefers
 * the message set here over the detail given to the constructor, and toString prints all four
 * fields, the message through getMessage.
 */
package com.syvetor.basis.net;

/**
 * The server's error answer: HTTP status, the server's error code and message, and the raw response.
 */
public class CommonServerError extends StarbabaServerError {

    private int status;
    private int errorCode;
    private String message;
    private String response;

    public CommonServerError() {
        super();
    }

    public CommonServerError(String detail) {
        super(detail);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String getMessage() {
        // A null message falls back to the constructor's detail, so setMessage(null) brings that
        // detail back.
        return message != null ? message : super.getMessage();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    @Override
    public String toString() {
        return "CommonServerError{status=" + status + ", errorCode=" + errorCode
                + ", message=" + getMessage() + ", response=" + response + "}";
    }
}
