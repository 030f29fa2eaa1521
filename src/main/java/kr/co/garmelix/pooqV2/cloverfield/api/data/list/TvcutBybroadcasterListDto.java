/*
 * Gson-mapped section under ListJsonDto's tvcut_bybroadcaster_list key. It joins an SmrcontentsDto
 * of clip lists, an SmrbrandinfoDto of channel data and a note String, and only stores and returns
 * them.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data.list;

import com.google.gson.annotations.SerializedName;

public class TvcutBybroadcasterListDto {
  @SerializedName("smrcontents")
  private SmrcontentsDto smrcontents;
  @SerializedName("smrbrandinfo")
  private SmrbrandinfoDto smrbrandinfo;
  @SerializedName("note")
  private String note;

  public String getNote() {
    return note;
  }

  public SmrbrandinfoDto getSmrbrandinfo() {
    return smrbrandinfo;
  }

  public SmrcontentsDto getSmrcontents() {
    return smrcontents;
  }

  public void setNote(String note) {
    this.note = note;
  }

  public void setSmrbrandinfo(SmrbrandinfoDto smrbrandinfo) {
    this.smrbrandinfo = smrbrandinfo;
  }

  public void setSmrcontents(SmrcontentsDto smrcontents) {
    this.smrcontents = smrcontents;
  }
}
