/*
 * Gson-mapped holder for one title entry: the JSON keys maxline, text and icon fill three String
 * fields. Each field is read and replaced through a plain getter and setter, and maxline stays
 * text rather than a number.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data.band;

import com.google.gson.annotations.SerializedName;

public class TitlelistDto {
  @SerializedName("maxline")
  private String maxline;
  @SerializedName("text")
  private String text;
  @SerializedName("icon")
  private String icon;

  public String getIcon() {
    return icon;
  }

  public String getMaxline() {
    return maxline;
  }

  public String getText() {
    return text;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public void setMaxline(String maxline) {
    this.maxline = maxline;
  }

  public void setText(String text) {
    this.text = text;
  }
}
