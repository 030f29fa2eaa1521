/*
 * Gson-mapped entry of SmrbrandinfoDto's subchannellist, holding section, brandname, brandcode and
 * page as Strings. Page is text rather than a number, so turning it into a page index is left to
 * the caller.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data.list;

import com.google.gson.annotations.SerializedName;

public class SubchannellistDto {
  @SerializedName("section")
  private String section;
  @SerializedName("brandname")
  private String brandname;
  @SerializedName("brandcode")
  private String brandcode;
  @SerializedName("page")
  private String page;

  public String getBrandcode() {
      return brandcode;
  }

  public String getBrandname() {
    return brandname;
  }

  public String getPage() {
      return page;
  }

  public String getSection() {
      return section;
  }

  public void setBrandcode(String brandcode) {
    this.brandcode = brandcode;
  }

  public void setBrandname(String brandname) {
    this.brandname = brandname;
  }

  public void setPage(String page) {
      this.page = page;
  }

  public void setSection(String section) {
    this.section = section;
  }
}
