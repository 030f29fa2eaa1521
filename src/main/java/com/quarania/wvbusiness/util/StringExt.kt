package com.quarania.wvbusiness.util

import com.quarania.wvbusiness.domain.usecase.setting.GetCurrentDomainTypeUseCase

/**
 * Any other text, including one with a different scheme, gets the prefix added.
 */
fun String.withHttps(): String {
    // 이미 https로 시작하면 그대로 반환
    if (startsWith("https://", ignoreCase = true)) {
        return this
    }

    // http로 시작하면 https로 변경
    if (startsWith("http://", ignoreCase = true)) {
        return replaceFirst("http://", "https://", ignoreCase = true)
    }

    // 아무것도 없으면 https를 앞에 붙임
    return "https://$this"
}

/**
 * Replaces every literal "$O$" sequence, not only the first.
 */
fun String.symbolizeCode(): String {
    return this.replace("\$O\$", "◦")
}

fun String.addDomainPrefix(): String {
    // quarania.com 을 포함하고 https로 시작한다면 현재 도메인 접두사로 교체
    return if (contains(".quarania.com", ignoreCase = true) && startsWith("https://")) {

        val currentDomainType = GetCurrentDomainTypeUseCase().execute()
        val urlPrefix = currentDomainType.urlPrefix
        // Strips an existing qa- or dev- host prefix before adding the current one, so a prefix is
        // never doubled.
        Regex("^https://(qa-|dev-)?").replaceFirst(this, "https://$urlPrefix")
    } else {
        this
    }
}
