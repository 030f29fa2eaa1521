/*
 * Maps each API URL type name to the prefix used for that type.
 */
package com.quarania.domain.model

enum class ApiUrlType(val urlName: String, val urlPrefix: String) {
    BASE("base", ""),
    MY("my", "my-");

    companion object {
        /**
         * Names are matched ignoring case, and unknown names fall back to BASE, so "MY" gives
         * "my-" and any other name gives BASE's prefix.
         */
        fun findUrlTypePrefix(name: String): String = BASE.let {
            if (values().filter { t -> t.urlName.equals(name, true) }.isNotEmpty())
                return@let values().filter { t -> t.urlName.equals(name, true) }[0]
            else it
        }.urlPrefix
    }
}
