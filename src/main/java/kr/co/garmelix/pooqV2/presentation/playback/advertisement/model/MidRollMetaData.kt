/*
 * Holds one ad section's metadata: string times beside Long copies that default to -1, plus
 * section-type checks; Gson honors the @Expose marks only when configured to.
 */
package kr.co.garmelix.pooqV2.presentation.playback.advertisement.model

import com.google.gson.annotations.Expose

data class MidRollMetaData(
    var mediaTime: String = "",
    var startTime: String = "",
    var stopTime: String = "",
    var programId: String = "",
    var programName: String = "",
    var section: String = "",
    var sectionType: String = "",

    @Expose
    var type:Int = 0,
    @Expose
    var stopTimeL: Long = -1L,
    @Expose
    var startTimeL: Long = -1L,
    @Expose
    var mediaTimeL: Long = -1L
) {

    /**
     * Exact, case-sensitive match, so an empty or unknown sectionType makes both checks false.
     */
    fun isSectionTypeMidCM() = sectionType == "MID_CM"
    fun isSectionTypePostCM() = sectionType == "POST_CM"

}
