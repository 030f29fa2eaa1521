package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 알림 새글 여부 (alarms-new): 읽지 않은 새 알림 수.
 */
public class ResponseAlarmsNew extends ResponseBase {
    @SerializedName("count")
    private int count;

    public ResponseAlarmsNew(String message) {
        super(999, message);
    }

    public ResponseAlarmsNew(int code, String message) {
        super(code, message);
    }

    public int getCount() {
        return count;
    }
}
