/*
 * Decodes a reply that carries a single "permit" string on top of ResponseBase's error code and
 * message. The one-argument constructor fixes that code at 999.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponsePermit extends ResponseBase {

    @SuppressWarnings("unused")
    @SerializedName("permit")
    @Expose
    private String permit;

    public ResponsePermit(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }

    public ResponsePermit(String errorMessage) {
        super(999, errorMessage);
    }

    public String getPermit() {
        return permit;
    }

    public void setPermit(String permit) {
        this.permit = permit;
    }

}
