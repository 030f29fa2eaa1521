/*
 * Gson model of a paged channel list: the JSON list key fills channel, a list of
 * ResponseChannelsID entries read and replaced through getChannelList and setChannelList, beside
 * count and pagecount.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseChannels extends ResponseBase {
    /**
     * Only constructor; it fixes the code at 999.
     */
    public ResponseChannels(String _message) {
        super(999, _message);
    }

    @SerializedName("list")
    private ArrayList<ResponseChannelsID> channel = new ArrayList<ResponseChannelsID>();

    @SerializedName("count")
    private int count;

    @SerializedName("pagecount")
    private int pageCount;

    public ArrayList<ResponseChannelsID> getChannelList() {
        return channel;
    }

    public int getCount() {
        return count;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setChannelList(ArrayList<ResponseChannelsID> channel) {
        this.channel = channel;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
