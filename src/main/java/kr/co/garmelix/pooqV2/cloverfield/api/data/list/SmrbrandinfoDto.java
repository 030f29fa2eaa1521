/*
 * Gson-mapped brand block under TvcutBybroadcasterListDto's smrbrandinfo key. It holds one
 * ChannelinfoDto for the channel, a currenttime String and two lists of ChannellistDto and
 * SubchannellistDto entries. It only stores what was parsed or set, and the getters return the
 * lists themselves, so edits made through them show up here.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data.list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SmrbrandinfoDto {
  @SerializedName("channelinfo")
  private ChannelinfoDto channelinfo;
  @SerializedName("currenttime")
  private String currenttime;
  @SerializedName("channellist")
  private List<ChannellistDto> channellist;
  @SerializedName("subchannellist")
  private List<SubchannellistDto> subchannellist;

  public ChannelinfoDto getChannelinfo() {
    return channelinfo;
  }

  public List<ChannellistDto> getChannellist() {
      return channellist;
  }

  public String getCurrenttime() {
    return currenttime;
  }

  public List<SubchannellistDto> getSubchannellist() {
      return subchannellist;
  }

  public void setChannelinfo(ChannelinfoDto channelinfo) {
    this.channelinfo = channelinfo;
  }

  public void setChannellist(List<ChannellistDto> channellist) {
      this.channellist = channellist;
  }

  public void setCurrenttime(String currenttime) {
      this.currenttime = currenttime;
  }

  public void setSubchannellist(List<SubchannellistDto> subchannellist) {
      this.subchannellist = subchannellist;
  }
}
