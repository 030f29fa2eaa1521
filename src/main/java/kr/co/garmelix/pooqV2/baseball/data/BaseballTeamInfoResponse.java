/*
 * Gson target for the team-list reply. It holds a result string, an integer reason, version and IF
 * strings, a count kept as a string, and the teams under the "grids" key, decoded into
 * BaseballTeamInfo objects. Getters return whatever Gson set, or null for any string or list key
 * missing from the reply.
 */
package kr.co.garmelix.pooqV2.baseball.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseballTeamInfoResponse {

    @SerializedName("result")
    private String result;

    @SerializedName("reason")
    private int reason;

    @SerializedName("ver")
    private String ver;

    @SerializedName("IF")
    private String IF;

    @SerializedName("count")
    private String count;

    /**
     * The field name differs from its JSON key. Renaming the field is harmless only while the
     * annotation still says "grids".
     */
    @SerializedName("grids")
    private List<BaseballTeamInfo> BaseballTeamInfoList;

    public List<BaseballTeamInfo> getBaseballTeamInfoList() {
        return BaseballTeamInfoList;
    }

    public String getCount() {
        return count;
    }

    public String getIF() {
        return IF;
    }

    public int getReason() {
        return reason;
    }

    public String getResult() {
        return result;
    }

    public String getVer() {
        return ver;
    }

    public void setBaseballTeamInfoList(List<BaseballTeamInfo> baseballTeamInfoList) {
        BaseballTeamInfoList = baseballTeamInfoList;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setIF(String IF) {
        this.IF = IF;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}
