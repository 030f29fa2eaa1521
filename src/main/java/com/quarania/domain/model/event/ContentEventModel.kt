/*
 * Holds one content event as mutable string fields, each defaulting to empty, and derives a full
 * banner address from bannerImage.
 */
package com.quarania.domain.model.event

data class ContentEventModel(
    var announcementDate: String = "",
    var bannerImage: String = "",
    var description: String = "",
    var endDate: String = "",
    var eventId: String = "",
    var eventTitle: String = "",
    var gift: String = "",
    var startDate: String = "",
    var status: String = ""
) {
    val fullImageUrl: String
        get() = if (bannerImage.isNotEmpty() && bannerImage.startsWith("http")) {
            bannerImage
        } else if (bannerImage.isNotEmpty()) {
            "https://$bannerImage"
        } else {
            ""
        }
}
