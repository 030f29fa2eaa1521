/*
 * Picks the UNO for bookmark calls: a supplied value wins; otherwise one is built from the client
 * IP address.
 */
package com.quarania.wvbusiness.domain.model.log

import java.util.regex.Pattern

/**
 * 북마크 API의 UNO 값 결정 로직.
 *
 * - 우선권은 전달받은 UNO에 있으며, 없거나 "none"일 경우 클라이언트의
 *   IP 주소를 기반으로 UNO를 생성한다. (각 자리를 3자리로 채워 "9" 뒤에 이어 붙임)
 */
object BookmarkUno {

    @JvmStatic
    fun resolve(uno: String?, ipAddress: String?): String = when {
        uno.isNullOrBlank() || uno.equals("none", ignoreCase = true) -> {
            "9${Pattern.compile("\\.").split(ipAddress.orEmpty()).joinToString("") { it.padStart(3, '0') }}"
        }
        else -> uno
    }
}
