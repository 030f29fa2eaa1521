/*
 * Wraps a team list response: the "grids" array becomes a list of BaseballTeamInfo, beside count,
 * reason, result, ver and the IF key. It is not Parcelable; only its BaseballTeamInfo entries can
 * go into a parcel.
 */
package kr.co.garmelix.pooqV2.data.model.baseball;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseballTeamInfoResponse {
    /**
     * If "grids" is absent the list stays null rather than empty.
     */
    @SerializedName("grids")
    private List<BaseballTeamInfo> BaseballTeamInfoList;
    @SerializedName("IF")
    private String IF;
    @SerializedName("count")
    private String count;
    /**
     * The only numeric field; when its key is missing it keeps the int default 0.
     */
    @SerializedName("reason")
    private int reason;
    @SerializedName("result")
    private String result;
    @SerializedName("ver")
    private String ver;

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
