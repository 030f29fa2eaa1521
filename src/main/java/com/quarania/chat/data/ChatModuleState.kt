/*
 * Sealed set of chat module states, so a when over them can be exhaustive without an else branch.
 */
package com.quarania.chat.data

import com.quarania.chat.data.response.QuaraniaServerErrorResponse

/**
 * 채팅 모듈의 현재 상태를 나타낸다.
 *
 * - [Idle]: 초기 상태.
 * - [Loading]: 로딩 중인 상태.
 * - [Initialized]: 채팅이 정상 동작하는 상태.
 * - [Closed]: talk가 종료된 상태.
 * - [Error]: 오류 상태.
 */
public sealed interface ChatModuleState {
    public data object Idle : ChatModuleState

    public data object Loading : ChatModuleState

    public data object Initialized : ChatModuleState

    /**
     * Closed may carry no server response at all.
     */
    public data class Closed(
        public val response: QuaraniaServerErrorResponse? = null
    ) : ChatModuleState

    /**
     * Error always carries a response, which falls back to QuaraniaServerErrorResponse() with its own
     * defaults.
     */
    public data class Error(
        public val response: QuaraniaServerErrorResponse = QuaraniaServerErrorResponse()
    ) : ChatModuleState
}
