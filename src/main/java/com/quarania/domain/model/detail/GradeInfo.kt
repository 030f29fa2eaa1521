/*
 * Holds per-category content rating codes as strings and turns them into display labels keyed by
 * GradeTag. getSortedHarmsMap runs each field through getGradeLevelText and stores the results in
 * a LinkedHashMap in a fixed category order, so callers see subject first and imitation last.
 */
package com.quarania.domain.model.detail

import com.quarania.domain.model.GradeTag

data class GradeInfo(
    var subject: String = "",
    var sex: String = "",
    var violence: String = "",
    var dialogue: String = "",
    var horror: String = "",
    var drug: String = "",
    var imitation: String = ""

) {
    // Codes 1..5 map to harm levels, 11..15 to age ratings; anything else is blank
    private fun getGradeLevelText(grade: String) : String {
        // Non-numeric or empty codes parse to 0 and get the blank label; for example "3x" gives
        // "".
        val gradeInt = grade?.toIntOrNull() ?: 0
        return when (gradeInt) {
            1 -> "낮음"
            2 -> "보통"
            3 -> "다소 높음"
            4 -> "높음"
            5 -> "매우 높음"
            11 -> "전체"
            12 -> "12세"
            13 -> "15세"
            14 -> "청불"
            15 -> "제한"
            else -> ""
        }
    }

    fun getSortedHarmsMap(): LinkedHashMap<GradeTag, String> {
        val orderedHarms = LinkedHashMap<GradeTag, String>()
        // Insertion order here becomes the iteration order that callers see.
        orderedHarms[GradeTag.SUBJECT] = getGradeLevelText(subject)
        orderedHarms[GradeTag.SEX] = getGradeLevelText(sex)
        orderedHarms[GradeTag.VIOLENCE] = getGradeLevelText(violence)
        orderedHarms[GradeTag.DIALOG] = getGradeLevelText(dialogue)
        orderedHarms[GradeTag.HORROR] = getGradeLevelText(horror)
        orderedHarms[GradeTag.DRUG] = getGradeLevelText(drug)
        orderedHarms[GradeTag.IMITATION] = getGradeLevelText(imitation)
        return orderedHarms
    }
}
