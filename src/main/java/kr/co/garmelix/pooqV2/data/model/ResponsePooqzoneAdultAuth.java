/*
 * Carries a single adultcertification string parsed by Gson, which is left null when the JSON
 * lacks that key. The constructors pass the result code and message to ResponseBase, using 999
 * when only a message is given.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

public class ResponsePooqzoneAdultAuth extends ResponseBase {

    @SerializedName("adultcertification")
    private String adultcertification;

    public ResponsePooqzoneAdultAuth(String resultmessage) {
        super(999, resultmessage);
    }

    public ResponsePooqzoneAdultAuth(int resultcode, String resultmessage) {
        super(resultcode, resultmessage);
    }

    public String getAdultcertification() {
        return adultcertification;
    }

    public void setAdultcertification(String adultcertification) {
        this.adultcertification = adultcertification;
    }
}
