package com.quarania.chat

/**
 * 채팅 내부에 전달하는 외부 이벤트.
 */
public sealed interface ChatExternalEvent {
    /** 미디어 앱 로그인이 완료되었다. */
    public data object LoginCompleted : ChatExternalEvent

    /** 미디어 앱 회원가입이 완료되었다. */
    public data object SignupCompleted : ChatExternalEvent

    /** 구독 결제가 완료되었다. */
    public data object SubscriptionPurchaseCompleted : ChatExternalEvent
}
