/*
 * Gson-mapped entry of SmrbrandinfoDto's channellist. The image, brandid, cpname and cpid values
 * arrive as Strings from keys of the same names and are only stored and returned, with no check
 * that any of them is present.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data.list;

import com.google.gson.annotations.SerializedName;

public class ChannellistDto {
  @SerializedName("image")
  private String image;
  @SerializedName("brandid")
  private String brandid;
  @SerializedName("cpname")
  private String cpname;
  @SerializedName("cpid")
  private String cpid;

  public String getBrandid() {
      return brandid;
  }

  public String getCpid() {
    return cpid;
  }

  public String getCpname() {
      return cpname;
  }

  public String getImage() {
      return image;
  }

  public void setBrandid(String brandid) {
      this.brandid = brandid;
  }


  public void setCpid(String cpid) {
    this.cpid = cpid;
  }


  public void setCpname(String cpname) {
      this.cpname = cpname;
  }


  public void setImage(String image) {
      this.image = image;
  }

}
