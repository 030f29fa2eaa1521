/*
 * Pairs a current value with its URL, both null by default.
 */
package com.quarania.wvbusiness.domain.model.log

data class CurrentLogger constructor(
        val current: String? = null,
        val currentUrl: String? = null
)
