/*
 * Describes a content's landing setup, where a LandingList holds Tab entries with method, path and
 * type strings, and getTabTypes turns each tab's type into a LandingTabType.
 */
package com.quarania.domain.model.detail

import com.quarania.domain.model.LandingTabType

data class VodDetailLandingModel(
    var contentId: String = "",
    var contentsStatus: String = "",
    var landingList: LandingList = LandingList(),
    var programId: String = ""
) {
    fun getTabTypes(): List<LandingTabType> {
        // Keeps the tab order, and an empty tab list gives an empty result.
        return this.landingList.tab.map { LandingTabType.findByKeyword(it.type) }
    }

    data class Tab(
        var method: String = "",
        var path: String = "",
        var type: String = ""
    )

    data class LandingList(
        var method: String = "",
        var path: String = "",
        var tab: List<Tab> = emptyList(),
        var type: String = ""
    )
}
