/*
 * Mutable data class that bundles nine string fields. Each field defaults to an empty string, so
 * an instance can be built with no arguments.
 */
package kr.co.garmelix.pooqV2.presentation.playback.cast.Model

data class KmrbInfo(
    var targetage: String = "",
    var subjectgrade: String = "",
    var sexgrade: String = "",
    var violencegrade: String = "",
    var horrorgrade: String = "",
    var druggrade: String = "",
    var dialoguegrade: String = "",
    var imitationgrade: String = "",
    var kmrbcode: String = ""
)
