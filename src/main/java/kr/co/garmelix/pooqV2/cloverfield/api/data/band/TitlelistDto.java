package kr.co.garmelix.pooqV2.cloverfield.api.data.band;

import com.google.gson.u.c;

/**
 * Holds one title line; maxline is kept as a string, so callers parse it before using it as a
 * count.
 */
public class TitlelistDto {
  @c("maxline")
  private String maxline;
  @c("text")
  private String text;
  @c("icon")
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
