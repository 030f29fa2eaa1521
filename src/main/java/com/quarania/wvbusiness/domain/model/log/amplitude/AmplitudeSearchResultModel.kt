/*
 * Carries the two search fields of a search result view. Both default to null.
 */
package com.quarania.wvbusiness.domain.model.log.amplitude

data class AmplitudeSearchResultModel(
    override val eventType: String,
    val autoCompletionKeywords: String? = null,
    val searchKeyword: String? = null,
) : AmplitudeLogModel
