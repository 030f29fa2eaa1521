/*
 * Gson-mapped choice inside a FilterlistDto group, made of a title, api parameters and an api
 * path. An adult String is also stored as given and never interpreted here.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data.list;

import com.google.gson.annotations.SerializedName;

public class FilterItemListDto {
  @SerializedName("title")
  private String title;
  @SerializedName("api_parameters")
  private String apiParameters;
  @SerializedName("api_path")
  private String apiPath;
  @SerializedName("adult")
  private String adult;

  public String getAdult() {
    return adult;
  }

  public String getApiParameters() {
    return apiParameters;
  }

  public String getApiPath() {
    return apiPath;
  }

  public String getTitle() {
    return title;
  }

  public void setAdult(String adult) {
    this.adult = adult;
  }

  public void setApiParameters(String apiParameters) {
      this.apiParameters = apiParameters;
  }

  public void setApiPath(String apiPath) {
    this.apiPath = apiPath;
  }

  public void setTitle(String title) {
      this.title = title;
  }

  /**
   * Returns only the title, so anything that prints the object shows its label. It returns null
   * when the title is unset.
   */
  @Override
    public String toString() {
        return title;
    }
}
