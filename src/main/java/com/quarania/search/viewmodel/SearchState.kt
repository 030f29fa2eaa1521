/*
 * Defines the states the search screen's reactor can emit: initial, band results, "view more" list
 * info and its paged list, refresh, popular searches, tag groups, keyword suggestions and a full
 * search result. All variants but SearchViewMoreList are @Parcelize data classes or objects.
 * SearchViewMoreList implements its Parcelable creator by hand and rebuilds its list model and
 * paging data when read from a parcel.
 */
package com.quarania.search.viewmodel

import android.os.Parcel
import android.os.Parcelable

import androidx.paging.PagingData

import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.domain.model.band.ListModel
import com.quarania.wvbusiness.domain.model.band.MultiBandModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.search.PopularListModel
import com.quarania.wvbusiness.domain.model.search.SearchResultModel
import com.quarania.wvbusiness.domain.model.search.TagGroupListModel
import com.quarania.wvbusiness.domain.model.search.TagModel
import com.quarania.wvbusiness.reactor.State

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.parcelize.Parcelize

sealed class SearchState : State() {

    @Parcelize
    data object Initialize : SearchState()

    @Parcelize
    data class SearchBand(
        val key: String,
        val multiBandModel: MultiBandModel?
    ) : SearchState()

    @Parcelize
    data class SearchViewMoreListInfo(
        val listModel: ListModel,
        val url: String?,
        val body: String?
    ) : SearchState()

    class SearchViewMoreList(listModel: ListModel?, pagingData: PagingData<CellModel>) : SearchState() {

        companion object CREATOR : Parcelable.Creator<SearchViewMoreList> {
            override fun createFromParcel(parcel: Parcel): SearchViewMoreList = SearchViewMoreList(parcel)

            override fun newArray(size: Int): Array<SearchViewMoreList?> = arrayOfNulls(size)
        }

        /**
         * Both properties are vars so readFromParcel can replace the values the parcel constructor
         * started with.
         */
        var listModel: ListModel? = listModel

        var pagingData: PagingData<CellModel> = pagingData

        /**
         * Wraps the current pagingData in a one-value flow, so a later reassignment is not seen by
         * a flow already created.
         */
        fun pagingDataFlow(): Flow<PagingData<CellModel>> = flowOf(pagingData)

        /**
         * Starts from an empty ListModel and empty PagingData, then overwrites both from the
         * parcel.
         */
        constructor(parcel: Parcel) : this(ListModel(), PagingData.empty()) {
            readFromParcel(parcel)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
        }

        fun readFromParcel(source: Parcel?) {
            // A null source or a null read both fall back to a fresh ListModel, so listModel is
            // non-null afterwards.
            listModel = (source?.readParcelable(ListModel::class.java.classLoader) ?: ListModel())
            val paging = (source?.createTypedArrayList(CellModel.CREATOR) ?: arrayListOf())
            // PagingData.from builds static paging data from the list, so an empty or missing list
            // gives empty paging data.
            pagingData = PagingData.from(paging)
        }
    }

    @Parcelize
    data object RefreshSearchView : SearchState()

    @Parcelize
    data class PopularSearchList(val popularList: List<PopularListModel>) : SearchState()

    @Parcelize
    data class TagGroupList(val tagGroupList: List<TagGroupListModel>) : SearchState()

    @Parcelize
    data class SearchExpectedKeyword(val expectedList: List<CellModel>) : SearchState()

    /**
     * Only resultModel is required; contentType defaults to null, keyword to an empty string and
     * tagList to an empty list.
     */
    @Parcelize
    data class SearchResult(
        val contentType: ContentType? = null,
        val keyword: String = "",
        val tagList: List<TagModel> = listOf(),
        val resultModel: SearchResultModel) : SearchState()
}
