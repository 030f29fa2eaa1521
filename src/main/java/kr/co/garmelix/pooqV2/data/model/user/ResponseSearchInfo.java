/*
 * Holds a search's type, total hit count and changed keyword, fixed at construction; only the
 * count and keyword have getters.
 */
package kr.co.garmelix.pooqV2.data.model.user;

public class ResponseSearchInfo {

    private String type;
    private int totalcount;
    private String changekeyword;


    public ResponseSearchInfo(String type, int totalCount, String changeKeyword) {
        this.type = type;
        this.totalcount = totalCount;
        this.changekeyword = changeKeyword;
    }

    public String getChangekeyword() {
        return changekeyword;
    }

    public int getTotalCount() {
        return totalcount;
    }
}
