/*
 * Holds a single content id string read from the contentid key. The message-only constructor
 * passes code 999, and the other passes any code through.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

public class ResponseContentID extends ResponseBase {
    @SerializedName("contentid")
    private String contentId;

    public ResponseContentID(String message) {
        super(999, message);
    }

    public ResponseContentID(int code, String message) {
        super(code, message);
    }

    public String getContentId() {
        return this.contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
