/*
 * Wraps one search result in one of three payload shapes, picked by which constructor is called.
 * Each constructor sets its own payload and sets the other two to null, and type records which
 * shape is present. Readers should branch on type before they touch a payload, since the payload
 * itself may also be null.
 */
package com.quarania.wvbusiness.data.model.search

import com.quarania.wvbusiness.data.model.band.ListModelDTO
import com.quarania.wvbusiness.data.model.multisection.MultiSectionListModelDTO
import com.quarania.wvbusiness.definition.SearchResultType

class SearchResultModelDTO {
    val type: SearchResultType
    val multiSectionListModel: MultiSectionListModelDTO?
    val listModel: ListModelDTO?
    val recommendKeywordModelList: List<RecommendKeywordModelDTO>?

    constructor(type: SearchResultType, multiSectionListModel: MultiSectionListModelDTO?) {
        // The caller picks type here, and nothing checks that it agrees with the section payload.
        this.type = type
        this.multiSectionListModel = multiSectionListModel
        listModel = null
        recommendKeywordModelList = null
    }

    constructor(listModel: ListModelDTO?) {
        // A plain list result is always tagged RECOMMEND.
        type = SearchResultType.RECOMMEND
        multiSectionListModel = null
        this.listModel = listModel
        recommendKeywordModelList = null
    }

    constructor(recommendKeywordModelList: List<RecommendKeywordModelDTO>?) {
        type = SearchResultType.RECOMMEND_KEYWORD
        multiSectionListModel = null
        listModel = null
        this.recommendKeywordModelList = recommendKeywordModelList
    }

    override fun toString(): String {
        // The two payloads that were not set print as null.
        return "SearchResultModelDTO(type=$type, multiSectionListModel=$multiSectionListModel, listModel=$listModel," +
                " recommendKeywordModelList=$recommendKeywordModelList)"
    }
}
