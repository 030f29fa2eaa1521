package kr.co.garmelix.pooqV2.data.model.search;

/**
 * One recommended search keyword: the text shown and the link it opens.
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
