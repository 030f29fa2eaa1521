/*
 * Holds nine mutable string fields of grading data, each defaulting to empty, so an instance can
 * be built without arguments and filled in later.
 */
package kr.co.garmelix.pooqV2.cast.Model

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
