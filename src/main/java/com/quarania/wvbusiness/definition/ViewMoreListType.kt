/*
 * Pairs each view-more list kind with its listType string and an older legacySubType string.
 */
package com.quarania.wvbusiness.definition

enum class ViewMoreListType(
    val listType: String,
    val legacySubType: String,
) {
    GENERAL(listType = "general", legacySubType = "general_list"),
    EDITOR_PICK(listType = "manual", legacySubType = "editor_pick_list"),
    TRIPLE_CURATION(listType = "manual-image", legacySubType = "triple_curation_list"),
    ;

    companion object {
        /**
         * Matches listType exactly. For example, "manual-image" gives TRIPLE_CURATION, while null
         * or "carousel" falls back to GENERAL.
         */
        fun findByListType(listType: String?): ViewMoreListType {
            return entries.firstOrNull { it.listType == listType } ?: GENERAL
        }
    }
}
