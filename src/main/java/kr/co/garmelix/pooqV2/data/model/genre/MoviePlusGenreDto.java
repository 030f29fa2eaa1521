/*
 * Holds the genre list read from the JSON key moviegenre_ppv and its count from
 * moviegenre_ppv_count, mapped by Gson SerializedName annotations.
 */
package kr.co.garmelix.pooqV2.data.model.genre;

import kr.co.garmelix.pooq.remote.model.CategoryListDto;
import kr.co.garmelix.pooq.remote.model.CategoryDto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MoviePlusGenreDto {

    /**
     * Despite the field name, the list holds CategoryDto entries, not CategoryListDto; it stays
     * null when the key is absent.
     */
    @SerializedName("moviegenre_ppv")
    private List<CategoryDto> categoryListDto;

    @SerializedName("moviegenre_ppv_count")
    private String moviegenreCount;

    /**
     * Gson runs this no-arg constructor before filling fields, so the count stays an empty string
     * rather than null when its key is missing.
     */
    public MoviePlusGenreDto() {
        this.moviegenreCount = "";
    }

    public List<CategoryDto> getCategoryListDto() {
        return categoryListDto;
    }

    public String getMoviegenreCount() {
        return moviegenreCount;
    }

    public void setCategoryListDto(List<CategoryDto> categoryListDto) {
        this.categoryListDto = categoryListDto;
    }

    public void setMoviegenreCount(String moviegenreCount) {
        this.moviegenreCount = moviegenreCount;
    }
}
