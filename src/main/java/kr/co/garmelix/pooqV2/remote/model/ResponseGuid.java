/*
 * Gson model for a response carrying a guid and its timestamp, both kept as Strings and read or
 * replaced through plain accessors on top of the ResponseBase code and message.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseGuid extends ResponseBase{

    @SerializedName("guid")
    @Expose
    private String guid;

    @SerializedName("guidtimestamp")
    @Expose
    private String guidtimestamp;

    /**
     * Building from only a message always sets code 999 and leaves guid and guidtimestamp null.
     */
    public ResponseGuid(String message){
        super(999, message);
    }

    public String getGuid() {
        return guid;
    }

    public String getGuidtimestamp() {
        return guidtimestamp;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setGuidtimestamp(String guidtimestamp) {
        this.guidtimestamp = guidtimestamp;
    }
}
