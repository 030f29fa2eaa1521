/*
 * Response carrying one clip id string, read from the key clipid, alongside ResponseBase's code
 * and message.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

public class ResponseProgramClipID extends ResponseBase {

    @SerializedName("clipid")
    private String clipId;

    /**
     * 999 is passed as the code when only a message is given.
     */
    public ResponseProgramClipID(String msg) {
        super(999, msg);
    }

    public String getClipId() {
        return clipId;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public ResponseProgramClipID(int code, String msg) {
        super(code, msg);
    }
}
