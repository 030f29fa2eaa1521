/*
 * Gson type token for BaseballTeamInfoResponse, used to deserialize the baseball team list JSON.
 */
package kr.co.garmelix.pooqV2.presentation.baseball.myteam;

import com.google.gson.reflect.TypeToken;

import kr.co.garmelix.pooqV2.data.model.baseball.BaseballTeamInfoResponse;

class BaseballTeamInfoTypeToken extends TypeToken<BaseballTeamInfoResponse> {
}
