/*
 * Gson-mapped clip entry used by each of the four lists in SmrcontentsDto. It holds the current
 * time, image, target age, clip title, program title, play time text, view count and clip id. All
 * eight values, the count and times included, are kept as raw Strings exactly as received, so any
 * numeric or time handling is left to the caller.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data.list;

import com.google.gson.annotations.SerializedName;

public class MainlistDto {
  @SerializedName("currenttime")
  private String currenttime;
  @SerializedName("image")
  private String image;
  @SerializedName("targetage")
  private String targetage;
  @SerializedName("cliptitle")
  private String cliptitle;
  @SerializedName("programtitle")
  private String programtitle;
  @SerializedName("playtimetext")
  private String playtimetext;
  /**
   * Because this is a String and not a number, comparing two counts with compareTo would place "9"
   * after "10". Parse it before sorting or summing.
   */
  @SerializedName("viewcount")
  private String viewcount;
  @SerializedName("clipid")
  private String clipid;

  public String getClipid() {
    return clipid;
  }

  public String getCliptitle() {
    return cliptitle;
  }

  public String getCurrenttime() {
    return currenttime;
  }

  public String getImage() {
    return image;
  }

  public String getPlaytimetext() {
    return playtimetext;
  }

  public String getProgramtitle() {
    return programtitle;
  }

  public String getTargetage() {
    return targetage;
  }

  public String getViewcount() {
      return viewcount;
  }

  public void setClipid(String clipid) {
      this.clipid = clipid;
  }

  public void setCliptitle(String cliptitle) {
    this.cliptitle = cliptitle;
  }

  public void setCurrenttime(String currenttime) {
    this.currenttime = currenttime;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public void setPlaytimetext(String playtimetext) {
    this.playtimetext = playtimetext;
  }

  public void setProgramtitle(String programtitle) {
      this.programtitle = programtitle;
  }

  public void setTargetage(String targetage) {
    this.targetage = targetage;
  }

  public void setViewcount(String viewcount) {
    this.viewcount = viewcount;
  }
}
