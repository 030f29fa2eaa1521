/*
 * Wraps one search result, tagged by a SearchResultType, with optional multi-section list, plain
 * list and recommended-keyword data, and carries it through a Parcel. Writing and reading follow
 * one shared sequence. On reading, missing parts become empty defaults, so a restored instance has
 * non-null members even when the written one held nulls.
 */
package com.quarania.wvbusiness.domain.model.search

import android.os.Parcel
import android.os.Parcelable
import com.quarania.wvbusiness.definition.SearchResultType
import com.quarania.wvbusiness.domain.model.band.ListModel
import com.quarania.wvbusiness.domain.model.multisection.MultiSectionListModel

data class SearchResultModel(

    var type: SearchResultType? = null,
    var multiSectionListModel: MultiSectionListModel? = null,
    var listModel: ListModel? = null,
    var recommendKeywordModelList: MutableList<RecommendKeywordModel>? = null,

) : Parcelable {
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    override fun describeContents() = 0

    fun readFromParcel(source: Parcel?) {
        // The enum travels by Java serialization, and a null read becomes SearchResultType.EMPTY
        // before the cast.
        type = (source?.readSerializable() ?: SearchResultType.EMPTY) as SearchResultType
        // Each nested model is read with its own class loader so its CREATOR can be found, and a
        // null written value comes back as a new empty instance.
        multiSectionListModel = source?.readParcelable(MultiSectionListModel::class.java.classLoader) ?: MultiSectionListModel()
        listModel = source?.readParcelable(ListModel::class.java.classLoader) ?: ListModel()
        recommendKeywordModelList = source?.createTypedArrayList(RecommendKeywordModel.CREATOR) ?: mutableListOf()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeSerializable(type)
        writeParcelable(multiSectionListModel, flags)
        writeParcelable(listModel, flags)
        // Pairs with createTypedArrayList, which uses RecommendKeywordModel.CREATOR; a null list
        // comes back as an empty mutable list.
        writeTypedList(recommendKeywordModelList)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchResultModel> = object : Parcelable.Creator<SearchResultModel> {
            override fun createFromParcel(source: Parcel): SearchResultModel = SearchResultModel(source)
            override fun newArray(size: Int): Array<SearchResultModel?> = arrayOfNulls(size)
        }
    }
}
