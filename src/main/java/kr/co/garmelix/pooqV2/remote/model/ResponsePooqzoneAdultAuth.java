/*
 * Decodes a reply carrying one adultcertification string next to ResponseBase's error code and
 * message. The value is stored unparsed, and the one-argument constructor fixes the error code at
 * 999.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

public class ResponsePooqzoneAdultAuth extends ResponseBase {

    @SuppressWarnings("unused")
    @SerializedName("adultcertification")
    private String adultcertification;

    public ResponsePooqzoneAdultAuth(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }

    public ResponsePooqzoneAdultAuth(String errorMessage) {
        super(999, errorMessage);
    }

    public String getAdultcertification() {
        return adultcertification;
    }

    public void setAdultcertification(String adultcertification) {
        this.adultcertification = adultcertification;
    }

}
