/*
 * Gson-mapped pair of Strings read from the bannerlink and bannerimage keys. ChannelinfoDto holds
 * a list of these, and nothing here checks or transforms either value.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data.list;

import com.google.gson.annotations.SerializedName;

public class BannerDto {
  @SerializedName("bannerlink")
  private String bannerlink;
  @SerializedName("bannerimage")
  private String bannerimage;

  public String getBannerimage() {
      return bannerimage;
  }

    public String getBannerlink() {
        return bannerlink;
    }

    public void setBannerimage(String bannerimage) {
        this.bannerimage = bannerimage;
    }

    public void setBannerlink(String bannerlink) {
        this.bannerlink = bannerlink;
    }
}
