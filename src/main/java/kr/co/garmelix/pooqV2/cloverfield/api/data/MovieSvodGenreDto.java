/*
 * Holds the movie genre (svod) list and its count, with @SerializedName tying each field to its
 * JSON key.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * class  : MovieSvodGenreDto
 *          cloverfield 영화 장르(svod) 응답 data
 */
public class MovieSvodGenreDto {

    @SerializedName("moviegenre_svod")
    private List<CategoryDto> categoryListDto;

    /**
     * Stays an empty string when the moviegenre_svod_count key is missing, since Gson builds the
     * object through the default constructor.
     */
    @SerializedName("moviegenre_svod_count")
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
