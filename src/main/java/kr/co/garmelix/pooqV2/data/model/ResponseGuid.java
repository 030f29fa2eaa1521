/*
 * Gson model for a response that carries a guid and its timestamp, both as strings, in addition to
 * what ResponseBase holds.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseGuid extends ResponseBase {
    @Expose
    @SerializedName("guid")
    private String guid;

    @Expose
    @SerializedName("guidtimestamp")
    private String guidtimestamp;

    /**
     * Passes the fixed status 999 to ResponseBase along with the message.
     */
    public ResponseGuid(String msg) {
        super(999, msg);
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getGuidtimestamp() {
        return guidtimestamp;
    }

    public void setGuidtimestamp(String guidtimestamp) {
        this.guidtimestamp = guidtimestamp;
    }
}
