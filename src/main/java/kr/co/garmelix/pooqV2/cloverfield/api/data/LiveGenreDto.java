/*
 * Holds a live genre list and its count, kept as a string. The count starts empty and the list
 * null until they are set, and nothing here checks that the count matches the list size.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data;

import java.util.List;

/**
 * @class  : LiveGenreDto
 *         : 라이브 장르 목록 데이터 클래스
 */
public class LiveGenreDto {

    private String livegenre_count = "";
    private List<CategoryListDto> livegenre = null;

    public List<CategoryListDto> getLivegenre() {
        return livegenre;
    }

    public String getLivegenre_count() {
        return livegenre_count;
    }

    public void setLivegenre(List<CategoryListDto> livegenre) {
        this.livegenre = livegenre;
    }

    public void setLivegenre_count(String livegenre_count) {
        this.livegenre_count = livegenre_count;
    }
}
