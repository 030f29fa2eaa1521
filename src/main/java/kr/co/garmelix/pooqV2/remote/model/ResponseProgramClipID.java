/*
 * Response carrying a single clip identifier string under the JSON key clipid, plus ResponseBase's
 * code and description.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

public class ResponseProgramClipID extends ResponseBase {

    @SerializedName("clipid")
    private String clipId;

    public ResponseProgramClipID(int code, String desc) {
        super(code, desc);
    }

    public ResponseProgramClipID(String desc) {
        // Uses the fixed code 999, and clipId stays null.
        super(999, desc);
    }

    public String getClipId() {
        return clipId;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }
}
