package kr.co.garmelix.pooqV2.cloverfield.api.data.list;

import com.google.gson.u.c;

import java.util.List;

import kr.co.garmelix.pooqV2.cloverfield.api.data.band.CelllistDto;
import kr.co.garmelix.pooqV2.cloverfield.api.data.band.TitlelistDto;

/**
 * Top cell block of a list response; count and pagecount stay strings and must be parsed by the
 * caller.
 */
public class CellToplistDto {
  @c("cell_type")
  private String cellType;
  @c("count")
  private String count;
  @c("pagecount")
  private String pagecount;
  @c("celllist")
  private List<CelllistDto> celllist;
  /**
   * Starts as an empty string, not null, and this class has no setter for it.
   */
  private String totalcount = "";
  @c("topbuttonlist")
  private List<TopbuttonlistDto> topbuttonlist;
  @c("title_list")
  private List<TitlelistDto> titleList;
  @c("game_count")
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
