package kr.co.garmelix.pooqV2.presentation.playback.detail.baseball;

import com.google.gson.reflect.TypeToken;

import kr.co.garmelix.pooqV2.data.model.ResponseBaseballLiveGameInfo;

/**
 * ResponseBaseballLiveGameInfo 역직렬화용 TypeToken
 */

class BaseballLiveGameInfoToken extends TypeToken<ResponseBaseballLiveGameInfo> {
}
