/*
 * Lists the data requests a player screen can make: live, movie and VOD details, related content,
 * streaming addresses and streaming status. Each method returns void and takes an
 * APIResultListener, so a caller receives results through that listener, never as a return value.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail;

import kr.co.garmelix.pooqV2.data.datasource.remote.APIResultListener;

/**
 * 재생 화면의 데이터 요청 (상세, 스트리밍, 스트리밍 상태). BasePlayerRepository 가 구현한다.
 */
public interface PlayerRepository {
    void clear();

    void loadLiveDetail(String channelId, APIResultListener apiResultListener);

    void loadMostWithContent(String sCType, String sCId, int nOffset, int nLimit, String sMType, APIResultListener resultListener);

    void loadMovieDetail(String movieid, APIResultListener resultListener);

    /**
     * Every argument except isKeepAlive is a String, so flags such as isAbr, isHevc and isMno are
     * passed as text. Since they are positional, callers must keep this exact order.
     */
    void loadStreaming(String contentType, String contentId, String action, String quality, String guid, String authType, String lastPlayId, String isAbr, String isHevc, String isMno, String carrier, String mcc, String mnc, String permit, String playType, String withinsubtitle, String hdr, String isSurround, String videocodec, String audiocodec, String audioChannel, boolean isKeepAlive, APIResultListener responseListener);

    /**
     * Takes the same leading arguments as loadStreaming, up to permit, but has none of the
     * playType through audioChannel codec, subtitle and HDR arguments.
     */
    void loadStreamingOther(String contentType, String contentId, String action, String quality, String guid, String authType, String lastPlayId, String isAbr, String isHevc, String isMno, String carrier, String mcc, String mnc, String permit, boolean isKeepAlive, APIResultListener responseListener);

    void loadStreamingStatus(String mediaCode, APIResultListener responseListener);

    void loadVodDetail(String episodeid, APIResultListener resultListener);
}
