package com.lordevik.adproxyima;

/**
 * A failed ad-server request, queued for the error report: what failed (request or parsing), the
 * URL, the cause, the HTTP status (-1 without a response), when the request was made, and how
 * many times the report has been tried.
 */
public class AdError {
    private final String errorType;
    private final String url;
    private final String cause;
    private final int serverStatus;
    private final long timestamp;
    private int retryCount = 0;

    public AdError(String errorType, String url, String cause, int serverStatus, long timestamp) {
        this.errorType = errorType;
        this.url = url;
        this.cause = cause;
        this.serverStatus = serverStatus;
        this.timestamp = timestamp;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getUrl() {
        return url;
    }

    public String getCause() {
        return cause;
    }

    public int getServerStatus() {
        return serverStatus;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void incrementRetry() {
        retryCount++;
    }

    @Override
    public String toString() {
        return errorType + " " + serverStatus + " " + url + " " + cause;
    }
}
