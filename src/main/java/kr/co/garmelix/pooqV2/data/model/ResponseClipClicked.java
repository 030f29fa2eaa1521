/*
 * Holds the reply to a clip click, with an int status, a message and an untyped data payload. The
 * one-argument constructor passes the fixed code 999.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

public class ResponseClipClicked extends ResponseBase {

    @SerializedName("status")
    public int status;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public Object data;

    public ResponseClipClicked(String message) {
        super(999, message);
    }

    public ResponseClipClicked(int resultCode, String message) {
        super(resultCode, message);
    }
}
