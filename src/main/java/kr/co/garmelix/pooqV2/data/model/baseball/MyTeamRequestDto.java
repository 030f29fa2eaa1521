/*
 * Collects a push id with a cheering team code, an interest team code and the Yn push switches for
 * each. It can be filled through the no-argument constructor and setters, or all at once with the
 * eleven-argument constructor. Only pushId has a SerializedName key ("pushid"); the other fields
 * have none, unlike MyTeamDto's snake_case keys such as cheering_team_code.
 */
package kr.co.garmelix.pooqV2.data.model.baseball;

import com.google.gson.annotations.SerializedName;

public class MyTeamRequestDto {
    @SerializedName("pushid")
    private String pushId;

    /**
     * Fields left unset stay null, and under Gson's default settings null fields are left out of
     * the JSON.
     */
    private String cheeringTeamCode;

    private String cheeringTeamPushYn;

    private String cheeringGameStartPushYn;

    private String cheeringScorePushYn;

    private String cheeringClipPushYn;

    private String interestTeamCode;

    private String interestTeamPushYn;

    private String interestGameStartPushYn;

    private String interestScorePushYn;

    private String interestClipPushYn;

    /**
     * Leaves every field null until setters fill them.
     */
    public MyTeamRequestDto() {
    }

    public String getCheeringClipPushYn() {
        return cheeringClipPushYn;
    }

    public String getCheeringGameStartPushYn() {
        return cheeringGameStartPushYn;
    }

    public String getCheeringScorePushYn() {
        return cheeringScorePushYn;
    }

    public String getCheeringTeamCode() {
        return cheeringTeamCode;
    }

    public String getCheeringTeamPushYn() {
        return cheeringTeamPushYn;
    }

    public String getInterestClipPushYn() {
        return interestClipPushYn;
    }

    public String getInterestGameStartPushYn() {
        return interestGameStartPushYn;
    }

    public String getInterestScorePushYn() {
        return interestScorePushYn;
    }

    public String getInterestTeamCode() {
        return interestTeamCode;
    }

    public String getInterestTeamPushYn() {
        return interestTeamPushYn;
    }

    public String getPushId() {
        return pushId;
    }

    public void setCheeringClipPushYn(String cheeringClipPushYn) {
        this.cheeringClipPushYn = cheeringClipPushYn;
    }

    public void setCheeringGameStartPushYn(String cheeringGameStartPushYn) {
        this.cheeringGameStartPushYn = cheeringGameStartPushYn;
    }

    public void setCheeringScorePushYn(String cheeringScorePushYn) {
        this.cheeringScorePushYn = cheeringScorePushYn;
    }

    public void setCheeringTeamCode(String cheeringTeamCode) {
        this.cheeringTeamCode = cheeringTeamCode;
    }

    public void setCheeringTeamPushYn(String cheeringTeamPushYn) {
        this.cheeringTeamPushYn = cheeringTeamPushYn;
    }

    public void setInterestClipPushYn(String interestClipPushYn) {
        this.interestClipPushYn = interestClipPushYn;
    }

    public void setInterestGameStartPushYn(String interestGameStartPushYn) {
        this.interestGameStartPushYn = interestGameStartPushYn;
    }

    public void setInterestScorePushYn(String interestScorePushYn) {
        this.interestScorePushYn = interestScorePushYn;
    }

    public void setInterestTeamCode(String interestTeamCode) {
        this.interestTeamCode = interestTeamCode;
    }

    public void setInterestTeamPushYn(String interestTeamPushYn) {
        this.interestTeamPushYn = interestTeamPushYn;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    /**
     * All eleven parameters are Strings, so the compiler cannot catch two passed in the wrong
     * order. The order is the push id, then the cheering team code and its four switches, then the
     * interest team code and its four switches; for example, swapping the score and clip arguments
     * would send the score choice under the clip field.
     */
    public MyTeamRequestDto(String pushId, String cheeringTeamCode, String cheeringTeamPushYn, String cheeringGameStartPushYn, String cheeringScorePushYn, String cheeringClipPushYn, String interestTeamCode, String interestTeamPushYn, String interestGameStartPushYn, String interestScorePushYn, String interestClipPushYn) {
        this.pushId = pushId;
        this.cheeringTeamCode = cheeringTeamCode;
        this.cheeringTeamPushYn = cheeringTeamPushYn;
        this.cheeringGameStartPushYn = cheeringGameStartPushYn;
        this.cheeringScorePushYn = cheeringScorePushYn;
        this.cheeringClipPushYn = cheeringClipPushYn;
        this.interestTeamCode = interestTeamCode;
        this.interestTeamPushYn = interestTeamPushYn;
        this.interestGameStartPushYn = interestGameStartPushYn;
        this.interestScorePushYn = interestScorePushYn;
        this.interestClipPushYn = interestClipPushYn;
    }
}
