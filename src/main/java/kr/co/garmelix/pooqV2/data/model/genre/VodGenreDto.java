/*
 * Holds a list of CategoryListDto read from the JSON key vodgenre and its count from
 * vodgenre_count, mapped by Gson SerializedName annotations.
 */
package kr.co.garmelix.pooqV2.data.model.genre;

import kr.co.garmelix.pooq.remote.model.CategoryListDto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VodGenreDto {

    @SerializedName("vodgenre")
    private List<CategoryListDto> categoryList;

    @SerializedName("vodgenre_count")
    private String vodgenreCount;

    /**
     * Gson runs this constructor first, so a missing vodgenre_count leaves an empty string; the
     * list has no default and stays null.
     */
    public VodGenreDto() {
        this.vodgenreCount = "";
    }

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
