/*
 * Lists the chat features this SDK exposes; currently only Live.
 */
package com.quarania.chat

/**
 * 해당 버전의 SDK가 지원하는 기능 목록이다.
 */
public enum class ChatFeature {
    Live
}
