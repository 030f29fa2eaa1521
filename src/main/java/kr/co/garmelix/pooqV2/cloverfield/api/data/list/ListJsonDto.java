/*
 * Gson-mapped root of a list JSON document, holding version, type, sub_type and gen_time as
 * Strings. It also holds three sections, TvcutBybroadcasterListDto, CellToplistDto and FilterDto,
 * under the tvcut_bybroadcaster_list, cell_toplist and filter keys. The code sets no rule about
 * which section is present, and each stays null when its key is absent, so callers must null-check
 * the section they read. One parse fills the whole tree, from this object down through the nested
 * DTOs and their lists.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data.list;

import com.google.gson.annotations.SerializedName;

public class ListJsonDto {
  @SerializedName("version")
  private String version;
  @SerializedName("type")
  private String type;
  @SerializedName("sub_type")
  private String subType;
  @SerializedName("gen_time")
  private String genTime;
  @SerializedName("tvcut_bybroadcaster_list")
  private TvcutBybroadcasterListDto tvcutBybroadcasterList;
  @SerializedName("cell_toplist")
  private CellToplistDto cellToplist;
  @SerializedName("filter")
  private FilterDto filter;

  public CellToplistDto getCellToplist() {
    return cellToplist;
  }

  public FilterDto getFilter() {
      return filter;
  }

  public String getGenTime() {
      return genTime;
  }

  public String getSubType() {
      return subType;
  }

  public TvcutBybroadcasterListDto getTvcutBybroadcasterList() {
      return tvcutBybroadcasterList;
  }

  public String getType() {
      return type;
  }

  public String getVersion() {
      return version;
  }

  public void setCellToplist(CellToplistDto cellToplist) {
    this.cellToplist = cellToplist;
  }

  public void setFilter(FilterDto filter) {
      this.filter = filter;
  }

  public void setGenTime(String genTime) {
      this.genTime = genTime;
  }

  public void setSubType(String subType) {
      this.subType = subType;
  }

  public void setTvcutBybroadcasterList(TvcutBybroadcasterListDto tvcutBybroadcasterList) {
      this.tvcutBybroadcasterList = tvcutBybroadcasterList;
  }

  public void setType(String type) {
      this.type = type;
  }

  public void setVersion(String version) {
      this.version = version;
  }
}
