/*
 * Gson-mapped bundle of four clip lists, newlist, mainlist, popularlist and
 * clipPopularProgramList, which all hold MainlistDto entries. They share one element type but are
 * separate fields, so an absent key leaves only that list null while the others parse normally.
 * The getters return the parsed lists themselves, not copies.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data.list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SmrcontentsDto {
  @SerializedName("newlist")
  private List<MainlistDto> newlist;
  @SerializedName("mainlist")
  private List<MainlistDto> mainlist;
  @SerializedName("popularlist")
  private List<MainlistDto> popularlist;
  @SerializedName("clipPopularProgramList")
  private List<MainlistDto> clipPopularProgramList;

  public List<MainlistDto> getClipPopularProgramList() {
    return clipPopularProgramList;
  }

  public List<MainlistDto> getMainlist() {
    return mainlist;
  }

  public List<MainlistDto> getNewlist() {
    return newlist;
  }

  public List<MainlistDto> getPopularlist() {
    return popularlist;
  }

  public void setClipPopularProgramList(List<MainlistDto> clipPopularProgramList) {
    this.clipPopularProgramList = clipPopularProgramList;
  }

  public void setMainlist(List<MainlistDto> mainlist) {
    this.mainlist = mainlist;
  }

  public void setNewlist(List<MainlistDto> newlist) {
    this.newlist = newlist;
  }

  public void setPopularlist(List<MainlistDto> popularlist) {
    this.popularlist = popularlist;
  }
}
