/*
 * Gson maps a genre list and its count into this holder from the vodgenre and vodgenre_count keys.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VodGenreDto {

    @SerializedName("vodgenre")
    private List<CategoryListDto> categoryList;
    /**
     * The count arrives as a string and stays empty when its key is absent, while categoryList
     * stays null.
     */
    @SerializedName("vodgenre_count")
    private String vodgenreCount = "";

    public List<CategoryListDto> getCategoryList() {
        return categoryList;
    }

    public String getVodgenreCount() {
        return vodgenreCount;
    }

    public void setCategoryList(List<CategoryListDto> categoryList) {
        this.categoryList = categoryList;
    }

    public void setVodgenreCount(String vodgenreCount) {
        this.vodgenreCount = vodgenreCount;
    }
}
