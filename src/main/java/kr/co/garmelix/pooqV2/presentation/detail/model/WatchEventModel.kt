/*
 * Carries the content ids, title and type for a watch event, while the record and the label stay
 * null until they are assigned.
 */
package kr.co.garmelix.pooqV2.presentation.detail.model

import com.quarania.wvbusiness.definition.ContentType

/**
 * 시청 Event 정보를 담는 Model이다.
 */
data class WatchEventModel(
    val contentId: String,
    val groupId: String,
    val contentTitle: String,
    private val contentType: ContentType
) {
    var watchRecord: String? = null

    var watchLabel: String? = null
}
