/*
 * Holds the single count field that Gson reads from the response; the count stays 0 when the key
 * is absent.
 */
package kr.co.garmelix.pooqV2.data.model.event;

import com.google.gson.annotations.SerializedName;

/**
 * 이벤트 수 (cf/events-count).
 */
public class EventCountDto {
    @SerializedName("count")
    private int count;

    public int getCount() {
        return count;
    }
}
