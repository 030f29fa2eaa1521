/*
 * Rating descriptors, each with a display order from 0 to 6, an English key and a Korean
 * description.
 */
package com.quarania.domain.model

enum class GradeTag(val order: Int, val title: String, val description: String) {
    SUBJECT(0, "subject", "주제"),
    SEX(1, "sex", "선정성"),
    VIOLENCE(2, "violence", "폭력성"),
    DIALOG(3, "dialogue", "대사"),
    HORROR(4, "horror", "공포"),
    DRUG(5, "drug", "약물"),
    IMITATION(6, "imitation", "모방위험"),
}
