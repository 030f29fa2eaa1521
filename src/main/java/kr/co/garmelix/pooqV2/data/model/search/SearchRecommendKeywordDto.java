package kr.co.garmelix.pooqV2.data.model.search;

/**
 * One recommended search keyword as the recommend-keywords API lists it: the text shown on the
 * chip and the link opened when it is tapped.
 */
public class SearchRecommendKeywordDto {
    private String text;
    private String link;

    public String getText() {
        return text;
    }

    public String getLink() {
        return link;
    }
}
