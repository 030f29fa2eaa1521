/*
 * Carries a push id and two Yn switches set once in the constructor, with no getters or setters;
 * only pushId has a SerializedName key.
 */
package kr.co.garmelix.pooqV2.data.model.baseball;

import com.google.gson.annotations.SerializedName;

public class MyTeamPushRequestDto {
    public MyTeamPushRequestDto(String pushId, String cheeringTeamPushYn, String interestTeamPushYn) {
        this.pushId = pushId;
        this.cheeringTeamPushYn = cheeringTeamPushYn;
        this.interestTeamPushYn = interestTeamPushYn;
    }

    @SerializedName("pushid")
    private String pushId;

    private String cheeringTeamPushYn;

    private String interestTeamPushYn;
}
