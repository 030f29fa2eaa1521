/*
 * Carries a shared content's ids, title and type, while the message, image, share type, title and
 * link start empty and are set later.
 */
package kr.co.garmelix.pooqV2.presentation.detail.model

import com.quarania.wvbusiness.definition.ContentType

data class SnsShareEventModel(
    val contentId: String,
    val groupId: String,
    val contentTitle: String,
    val contentType: ContentType
) {
    var shareMessage: String = ""
    var shareImage: String = ""
    var shareType: String = ""
    var shareTitle: String = ""
    var shareLink: String = ""
}
