package kr.co.garmelix.pooqV2.remote.model;

import com.google.gson.u.c;

import java.util.ArrayList;

/**
 * Starts with an empty channel list, so getChannelList returns null only after
 * setChannelList(null).
 */
public class ResponseChannels extends ResponseBase {
    @c("count")
    private int count;
    @c("pagecount")
    private int pageCount;
    @c("list")
    private ArrayList<ResponseChannelsID> channel = new ArrayList<>();

    public ResponseChannels(String message) {
        super(999, message);
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes also change this response.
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
