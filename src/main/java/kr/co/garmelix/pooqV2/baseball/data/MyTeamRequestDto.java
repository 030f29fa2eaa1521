/*
 * Request body carrying a push id plus the full team settings: the cheering and interest team
 * codes and, for each team, four push setting strings. It can be built empty and filled through
 * setters, or built in one step through the eleven-argument constructor. The getters return the
 * current values.
 */
package kr.co.garmelix.pooqV2.baseball.data;

import com.google.gson.annotations.SerializedName;

public class MyTeamRequestDto {

    /**
     * Only the push id has an explicit key. The other ten fields have no annotation, so Gson
     * derives their keys from the field names under the naming policy of whichever Gson instance
     * serializes the object.
     */
    @SerializedName("pushid")
    private String pushId;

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
     * Leaves every field null until a setter runs. Gson drops null fields from its output by
     * default, unless the instance is set to serialize nulls.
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
     * Takes the values in the same order in which the fields are declared. All eleven are strings,
     * so swapping two arguments, for example the cheering score and clip flags, still compiles and
     * sends each value under the other's key.
     */
    public MyTeamRequestDto(String pushId, String cheeringTeamCode, String cheeringTeamPushYn, String cheeringGameStartPushYn,
                            String cheeringScorePushYn, String cheeringClipPushYn,
                            String interestTeamCode, String interestTeamPushYn, String interestGameStartPushYn,
                            String interestScorePushYn, String interestClipPushYn) {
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
