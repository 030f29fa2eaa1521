/*
 * Defines the per-talk chat contract that a UI drives. It is initialized with init before use and
 * released with close. Messages, notice and module state are exposed as flows. Polling is toggled
 * with startPolling and stopPolling, and resume restarts it after a pause. Suspend actions send,
 * report and delete messages and return status results. loadMoreMessages and hasMoreMessage page
 * through history, while refreshMessages and forceRefresh re-read the list.
 */
package com.quarania.chat.data

import com.quarania.chat.data.model.TalkNotice
import com.quarania.chat.data.model.QuaraniaMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * 특정 talk에 대한 채팅 인터페이스.
 */
public interface ChatModule {
    /**
     * 초기 설정을 수행 한다.
     */
    public suspend fun init()

    /**
     * 채팅 인스턴스 종료 시 호출한다.
     */
    public fun close()

    /**
     * 메시지 목록의 실시간 변경을 제공한다.
     */
    public val quaraniaMessages: Flow<List<QuaraniaMessage>>

    /**
     * Talk 상태 · 상태 메시지 등의 공지 정보를 제공한다.
     */
    public val notice: StateFlow<TalkNotice?>

    /**
     * Talk 및 유저의 상태 변경 사항을 제공한다.
     * 초기 상태는 [ChatModuleState.Idle] 이다.
     */
    public val chatModuleState: Flow<ChatModuleState>

    /**
     * polling을 활성화한다.
     */
    public fun startPolling()

    /**
     * polling을 비활성화한다.
     */
    public fun stopPolling()

    /**
     * 일시 중지된 polling을 재개한다.
     */
    public fun resume()

    /**
     * 입력창 안내 상태를 확인한다.
     */
    public suspend fun checkMessageInputState(): MessageInputAccessResult

    /**
     * 채팅 메시지를 전송한다.
     */
    public suspend fun sendMessage(message: String): SendingStatus

    /**
     * 메시지를 신고한다.
     *
     * @param messageId 신고할 메시지의 ID
     */
    public suspend fun reportMessage(messageId: String): ReportStatus

    /**
     * 메시지를 삭제한다.
     */
    public suspend fun deleteMessage(messageId: String): ServerActionStatus

    /**
     * 과거 메시지를 더 불러온다.
     */
    public suspend fun loadMoreMessages()

    /**
     * 새로고침 시 강제 전체 조회한다.
     */
    public suspend fun forceRefresh()

    /**
     * 메시지 목록을 다시 조회한다.
     * @param showsLoadingIndicator 조회 중 로딩 표시 여부
     */
    public suspend fun refreshMessages(showsLoadingIndicator: Boolean)

    /**
     * A Flow rather than a plain value, so collectors are told when the value changes after each
     * load.
     */
    public val hasMoreMessage: Flow<Boolean>

    public val isQuaraniaSubscriptionUser: Flow<Boolean>

    /**
     * Non-suspending, so it can be called inline while filtering a message list.
     */
    public fun isBlackListUser(userId: String): Boolean

    /**
     * Also non-suspending and per message, which fits a filter over quaraniaMessages emissions.
     */
    public fun isForbiddenMessage(message: QuaraniaMessage): Boolean

    /**
     * 메시지 중복 검사
     */
    public fun isDuplicatedMessage(message: QuaraniaMessage): Boolean

    /**
     * Not suspend and takes no argument, so callers outside a coroutine, such as UI handlers, can
     * query it directly.
     */
    public fun isNetworkError(): Boolean
}
