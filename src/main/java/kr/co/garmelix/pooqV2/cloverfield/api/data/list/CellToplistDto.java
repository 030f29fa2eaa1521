/*
 * Gson-mapped body of a cell list that ListJsonDto reaches through its cell_toplist key. It
 * carries the cell type, count and page count as text, the CelllistDto cells, the TopbuttonlistDto
 * buttons, the TitlelistDto titles and a numeric game count. Getters return the stored lists
 * themselves, so a caller that edits one edits this object.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data.list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kr.co.garmelix.pooqV2.cloverfield.api.data.band.CelllistDto;
import kr.co.garmelix.pooqV2.cloverfield.api.data.band.TitlelistDto;

public class CellToplistDto {
  @SerializedName("cell_type")
  private String cellType;
  @SerializedName("count")
  private String count;
  @SerializedName("pagecount")
  private String pagecount;
  @SerializedName("celllist")
  private List<CelllistDto> celllist;
  /**
   * Without an annotation, Gson matches this field by its name. The initializer keeps it an empty
   * string when the key is absent, and with no setter only parsing can change it.
   */
  private String totalcount = "";
  @SerializedName("topbuttonlist")
  private List<TopbuttonlistDto> topbuttonlist;
  @SerializedName("title_list")
  private List<TitlelistDto> titleList;
  /**
   * Stays -1 when game_count is absent, so a missing count differs from 0.
   */
  @SerializedName("game_count")
  private int gameCount = -1;

  public String getCellType() {
    return cellType;
  }

  public List<CelllistDto> getCelllist() {
    return celllist;
  }

  public String getCount() {
    return count;
  }

  public int getGameCount() {
    return gameCount;
  }

  public String getPagecount() {
    return pagecount;
  }

  public List<TitlelistDto> getTitleList() {
      return titleList;
  }

  public List<TopbuttonlistDto> getTopbuttonlist() {
    return topbuttonlist;
  }

  public String getTotalcount() {
      return totalcount;
  }

  public void setCellType(String cellType) {
    this.cellType = cellType;
  }

  public void setCelllist(List<CelllistDto> celllist) {
    this.celllist = celllist;
  }

  public void setCount(String count) {
    this.count = count;
  }

  public void setGameCount(int gameCount) {
      this.gameCount = gameCount;
  }

  public void setPagecount(String pagecount) {
    this.pagecount = pagecount;
  }

  public void setTitleList(List<TitlelistDto> titleList) {
      this.titleList = titleList;
  }

  public void setTopbuttonlist(List<TopbuttonlistDto> topbuttonlist) {
    this.topbuttonlist = topbuttonlist;
  }
}
