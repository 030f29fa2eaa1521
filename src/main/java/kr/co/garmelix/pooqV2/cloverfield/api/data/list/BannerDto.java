package kr.co.garmelix.pooqV2.cloverfield.api.data.list;

import com.google.gson.u.c;

/**
 * One banner entry, an image and its link, as listed under ChannelinfoDto.getBanner.
 */
public class BannerDto {
  @c("bannerlink")
  private String bannerlink;
  @c("bannerimage")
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
