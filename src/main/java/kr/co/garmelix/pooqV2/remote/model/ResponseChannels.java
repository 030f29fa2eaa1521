/*
 * Holds one page of a channel listing read from JSON: an int count, an int page count and a list
 * of per-channel entries. Each entry is a ResponseChannelsID with its own nested program list. The
 * message-only constructor passes the fixed code 999 up to ResponseBase.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseChannels extends ResponseBase {
    @SerializedName("count")
    private int count;
    @SerializedName("pagecount")
    private int pageCount;
    @SerializedName("list")
    private ArrayList<ResponseChannelsID> channel = new ArrayList<>();

    public ResponseChannels(String message) {
        super(999, message);
    }

    /**
     * getChannelList returns the stored list itself, so changes a caller makes show up in this
     * object.
     */
    public ArrayList<ResponseChannelsID> getChannelList() {
        return this.channel;
    }

    public int getCount() {
        return this.count;
    }

    public int getPageCount() {
        return this.pageCount;
    }

    public void setChannelList(ArrayList<ResponseChannelsID> channelList) {
        this.channel = channelList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
