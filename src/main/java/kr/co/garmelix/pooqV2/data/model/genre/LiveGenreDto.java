/*
 * Holds a list of CategoryListDto under livegenre and its count as a string.
 */
package kr.co.garmelix.pooqV2.data.model.genre;

import kr.co.garmelix.pooq.remote.model.CategoryListDto;

import java.util.List;

public class LiveGenreDto {

    private String livegenre_count;
    private List<CategoryListDto> livegenre;

    /**
     * The count starts as an empty string and the list as null, so getLivegenre returns null until
     * setLivegenre runs.
     */
    public LiveGenreDto() {
        this.livegenre_count = "";
        this.livegenre = null;
    }

    public List<CategoryListDto> getLivegenre() {
        return livegenre;
    }

    public void setLivegenre(List<CategoryListDto> livegenre) {
        this.livegenre = livegenre;
    }

    public String getLivegenre_count() {
        return livegenre_count;
    }

    public void setLivegenre_count(String livegenre_count) {
        this.livegenre_count = livegenre_count;
    }
}
