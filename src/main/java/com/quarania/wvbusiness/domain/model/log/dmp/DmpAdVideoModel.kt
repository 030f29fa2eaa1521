/*
 * Holds one ad video event's details and turns them into a set-event log entry whose type comes
 * from the trigger and whose category is always ad.
 */
package com.quarania.wvbusiness.domain.model.log.dmp

data class DmpAdVideoModel(
    val common: DmpCommonAttribute = DmpCommonAttribute(),
    val trigger: DmpAdTrigger,
    val adKind: String? = null,
    val advertiserId: String? = null,
    val advertiserName: String? = null,
    val materialName: String? = null,
) {
    /**
     * The common attributes come first and the four ad fields are added after them with the plus
     * operator, so on a key clash the ad value wins; null fields stay as null-valued entries
     * rather than being dropped.
     */
    fun toLogType(): DmpLogType.SetEvent {
        return DmpLogType.SetEvent(
            DmpEventModel(
                eventType = trigger.eventType,
                eventCategory = DmpEventCategory.AD,
                eventAttributes = common.toAttributes() + mapOf(
                    DmpAttributeKey.AD_KIND to adKind,
                    DmpAttributeKey.ADVERTISER_ID to advertiserId,
                    DmpAttributeKey.ADVERTISER_NAME to advertiserName,
                    DmpAttributeKey.MATERIAL_NAME to materialName,
                )
            )
        )
    }
}
