/*
 * Holds the movie genre (ppv) list and its count, with @SerializedName tying each field to its
 * JSON key.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * class  : MoviePlusGenreDto
 *          cloverfield 영화 장르(ppv) 응답 data
 */
public class MoviePlusGenreDto {

    @SerializedName("moviegenre_ppv")
    private List<CategoryDto> categoryListDto;

    /**
     * Gson keeps this initial empty string when the count key is absent, because it builds the
     * object through the default constructor.
     */
    @SerializedName("moviegenre_ppv_count")
    private String moviegenreCount = "";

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
