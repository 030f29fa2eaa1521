/*
 * Request body fixed by its only constructor: a push id sent under the "pushid" key and two push
 * setting strings whose keys come from their field names.
 */
package kr.co.garmelix.pooqV2.baseball.data;

import com.google.gson.annotations.SerializedName;

public class MyTeamPushRequestDto {

    @SerializedName("pushid")
    private String pushId;

    private String cheeringTeamPushYn;
    private String interestTeamPushYn;

    public MyTeamPushRequestDto(String pushId, String cheeringTeamPushYn, String interestTeamPushYn) {
        this.pushId = pushId;
        this.cheeringTeamPushYn = cheeringTeamPushYn;
        this.interestTeamPushYn = interestTeamPushYn;
    }
}
