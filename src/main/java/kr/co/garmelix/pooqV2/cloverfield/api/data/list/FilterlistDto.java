/*
 * Gson-mapped named group of filter choices, holding a title and the FilterItemListDto list from
 * filter_item_list. FilterDto holds a list of these groups, which makes a three-level filter tree.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data.list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterlistDto {
  @SerializedName("title")
  private String title;
  @SerializedName("filter_item_list")
  private List<FilterItemListDto> filterItemList;

  public List<FilterItemListDto> getFilterItemList() {
      return filterItemList;
  }

  public String getTitle() {
      return title;
  }

  public void setFilterItemList(List<FilterItemListDto> filterItemList) {
    this.filterItemList = filterItemList;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
