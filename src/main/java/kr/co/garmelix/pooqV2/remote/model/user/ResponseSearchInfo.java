/*
 * Value holder built once through its constructor with a type, a total count and a changekeyword.
 * There are no setters, so the values stay as they were given.
 */
package kr.co.garmelix.pooqV2.remote.model.user;

public class ResponseSearchInfo {
    private String type;
    private int totalcount;
    private String changekeyword;

    public ResponseSearchInfo(String type, int totalcount, String changekeyword) {
        this.type = type;
        this.totalcount = totalcount;
        this.changekeyword = changekeyword;
    }

    public String getChangekeyword() {
        return changekeyword;
    }

    public int getTotalCount() {
        return totalcount;
    }
}
