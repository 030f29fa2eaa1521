/*
 * Gson-mapped filter settings reached through ListJsonDto's filter key. It holds a baseapi String,
 * default api parameters, three flags kept as raw text, a title and a list of FilterlistDto
 * groups. The is-methods turn the flags into booleans on each call, so the String fields stay the
 * source of truth and a setter changes the answer at once.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data.list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterDto {
  @SerializedName("baseapi")
  private String baseapi;
  @SerializedName("default_api_parameters")
  private String defaultApiParameter;

  @SerializedName("add_credential")
  private String addCredential;
  @SerializedName("add_common_params")
  private String addCommonParams;
  @SerializedName("needDatePicker")
  private String needDatePicker;

  /**
   * Without an annotation, Gson fills this field from a title key by its field name.
   */
  private String title;
  @SerializedName("filterlist")
  private List<FilterlistDto> filterlist;

  public String getAddCommonParams() {
    return addCommonParams;
  }

  public String getAddCredential() {
      return addCredential;
  }

  public String getBaseapi() {
    return baseapi;
  }

  public String getDefaultApiParameter() {
    return defaultApiParameter;
  }

  public List<FilterlistDto> getFilterlist() {
    return filterlist;
  }

  public String getNeedDatePicker() {
    return needDatePicker;
  }

  public String getTitle() {
    return title;
  }

  /**
   * Defaults to true: only n or N turns common params off, so y, an empty string or any other text
   * gives true. The field must be non-null.
   */
  public boolean isAddCommonParams() {
    return !addCommonParams.equalsIgnoreCase("n");
  }

  /**
   * Has the opposite default to isAddCommonParams: only y or Y gives true, so an empty value means
   * false. The field must be non-null, and isNeedDatePicker below follows the same rule.
   */
  public boolean isAddCredential() {
      return addCredential.equalsIgnoreCase("y");
  }

  public boolean isNeedDatePicker() {
      return needDatePicker.equalsIgnoreCase("y");
  }

  public void setAddCommonParams(String addCommonParams) {
    this.addCommonParams = addCommonParams;
  }

  public void setAddCredential(String addCredential) {
      this.addCredential = addCredential;
  }

  public void setBaseapi(String baseapi) {
    this.baseapi = baseapi;
  }

  public void setDefaultApiParameter(String defaultApiParameter) {
    this.defaultApiParameter = defaultApiParameter;
  }

  public void setFilterlist(List<FilterlistDto> filterlist) {
    this.filterlist = filterlist;
  }

  public void setNeedDatePicker(String needDatePicker) {
    this.needDatePicker = needDatePicker;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
