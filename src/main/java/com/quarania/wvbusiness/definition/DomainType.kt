/*
 * Server environments selected by name, each carrying the prefix that goes in front of its URLs.
 * findByDomainName falls back to RELEASE for unknown names.
 */
package com.quarania.wvbusiness.definition

import java.util.Locale

enum class DomainType(val domainName: String, val urlPrefix: String) {
    DEV("dev", "dev-"),
    QA("qa", "qa-"),
    RELEASE("release", ""); //운영 URL은 prefix 없음

    companion object {
        fun findByDomainName(domainName: String): DomainType {
            return values().firstOrNull { it.domainName.lowercase(Locale.ROOT) == domainName.lowercase(Locale.ROOT) }
                ?: RELEASE
        }
    }
}
