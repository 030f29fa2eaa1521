/*
 * Gson-mapped description of one channel, filled from the channelinfo key of SmrbrandinfoDto. It
 * holds a cpid, two title lines, a text, an image, a link, a brand, a list of BannerDto entries
 * and three backimage Strings. Every member is a field with a plain getter and setter, so nothing
 * is validated, defaulted or derived. A key missing from the JSON leaves its field null.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data.list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelinfoDto {
  @SerializedName("cpid")
  private String cpid;
  @SerializedName("channeltitle1")
  private String channeltitle1;
  @SerializedName("channeltitle2")
  private String channeltitle2;
  @SerializedName("channeltext")
  private String channeltext;
  @SerializedName("channelimage")
  private String channelimage;
  @SerializedName("channellink")
  private String channellink;
  @SerializedName("brand")
  private String brand;
  /**
   * Holds the list Gson builds from the banner array and is null when that key is absent.
   * getBanner returns this same list.
   */
  @SerializedName("banner")
  private List<BannerDto> banner;
  @SerializedName("backimage")
  private String backimage;
  /**
   * The tablet and mobile variants below come from their own keys. Nothing here falls back from
   * one variant to another when one is missing, so each caller picks and null-checks the one it
   * needs.
   */
  @SerializedName("backimagetablet")
  private String backimagetablet;
  @SerializedName("backimagemobile")
  private String backimagemobile;

  public String getBackimage() {
    return backimage;
  }

  public String getBackimagemobile() {
    return backimagemobile;
  }

  public String getBackimagetablet() {
    return backimagetablet;
  }

  public List<BannerDto> getBanner() {
      return banner;
  }

  public String getBrand() {
      return brand;
  }

  public String getChannelimage() {
    return channelimage;
  }

  public String getChannellink() {
      return channellink;
  }

  public String getChanneltext() {
    return channeltext;
  }

  public String getChanneltitle1() {
      return channeltitle1;
  }

  public String getChanneltitle2() {
      return channeltitle2;
  }

  public String getCpid() {
    return cpid;
  }

  public void setBackimage(String backimage) {
    this.backimage = backimage;
  }

  public void setBackimagemobile(String backimagemobile) {
    this.backimagemobile = backimagemobile;
  }

  public void setBackimagetablet(String backimagetablet) {
    this.backimagetablet = backimagetablet;
  }

  public void setBanner(List<BannerDto> banner) {
      this.banner = banner;
  }

  public void setBrand(String brand) {
      this.brand = brand;
  }

  public void setChannelimage(String channelimage) {
    this.channelimage = channelimage;
  }

  public void setChannellink(String channellink) {
      this.channellink = channellink;
  }

  public void setChanneltext(String channeltext) {
    this.channeltext = channeltext;
  }

  public void setChanneltitle1(String channeltitle1) {
    this.channeltitle1 = channeltitle1;
  }

  public void setChanneltitle2(String channeltitle2) {
    this.channeltitle2 = channeltitle2;
  }

  public void setCpid(String cpid) {
    this.cpid = cpid;
  }
}
