/*
 * Holds the content ids, title and type for an interest (zzim) event, plus a tag, a link and an
 * on/off status filled in later.
 */
package kr.co.garmelix.pooqV2.presentation.detail.model

import com.quarania.wvbusiness.definition.ContentType

data class InterestEventModel(
    val contentId: String,
    val groupId: String,
    val contentTitle: String,
    private val contentType: ContentType
) {
    var interestTag: String = ""
    var interestLink: String = ""
    var interestStatus: String = "off" // on, off


    /**
     * Maps true to "on" and false to "off".
     */
    fun setInterestStatus(isZzimed: Boolean) {
        interestStatus = if (isZzimed) "on" else "off"
    }
}
