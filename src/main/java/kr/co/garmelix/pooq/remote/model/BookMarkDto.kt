/*
 * Carries one bookmark log record as strings (log, device, user and profile identifiers, program
 * and content ids, media time and charge details) plus an optional extra map with untyped keys and
 * values.
 */
package kr.co.garmelix.pooq.remote.model

data class BookMarkDto(
    val logDate: String,
    val logType: String,
    val deviceType: String,
    val itemType: String,
    val channelType: String,
    val userNo: String,
    val profileId: String,
    val programId: String,
    val contentId: String,
    val cornerId: String,
    val ipAddress: String,
    val mediaTime: String,
    val concurrencyGroup: String,
    val guid: String,
    val playId: String,
    val issue: String,
    val isABR: String,
    val BR: String,
    val isCharged: String,
    val priceType: String,
    val pooqzoneType: String,
    val extra: Map<*, *>?
)
