package com.priterix.log;

import com.google.gson.JsonObject;

/**
 * 플레이 이벤트를 전달하거나 리포트하는 채널
 */
public interface EventReporter {

    /**
     * 버퍼링 이벤트를 보고한다.
     *
     * @param event 버퍼링 관련 이벤트 데이터
     */
    void reportBuffering(JsonObject event);

    /**
     * ABR 이벤트를 보고한다.
     *
     * @param event ABR 관련 이벤트 데이터
     */
    void reportAbr(JsonObject event);

    /**
     * 에러 이벤트를 보고한다.
     *
     * @param event 에러 이벤트 데이터
     */
    void reportError(JsonObject event);
}
