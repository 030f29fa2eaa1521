/*
 * Holds one ad section's time and program fields as strings, with @Expose-marked Long time fields
 * defaulting to -1 and a type code.
 */
package kr.co.garmelix.pooqV2.player.advertisement.model

import com.google.gson.annotations.Expose

data class MidRollMetaData(
    var mediaTime : String = "",
    var startTime  : String = "",
    var stopTime : String = "",
    var programId  : String = "",
    var programName  : String = "",
    var section	 : String = "",
    var sectionType : String = "",
    @Expose
    var type : Int = 0,
    @Expose
    var stopTimeL : Long = -1L,
    @Expose
    var startTimeL : Long = -1L,
    @Expose
    var mediaTimeL : Long = -1L
){
    /**
     * Exact, case-sensitive match, so the default empty sectionType makes both checks false.
     */
    fun isSectionTypeMidCM(): Boolean = sectionType == "MID_CM"
    fun isSectionTypePostCM(): Boolean = sectionType == "POST_CM"
}
