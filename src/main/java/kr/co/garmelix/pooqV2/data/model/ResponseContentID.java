/*
 * Holds a reply carrying one content id string under the contentid key, read and written through a
 * getter and setter. The one-argument constructor passes ResponseBase the fixed code 999.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

public class ResponseContentID extends ResponseBase {
    @SerializedName("contentid")
    private String contentId;

    public ResponseContentID(String message) {
        super(999, message);
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentid) {
        this.contentId = contentid;
    }

    public ResponseContentID(int resultCode, String message) {
        super(resultCode, message);
    }
}
