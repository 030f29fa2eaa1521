/*
 * Bundles six optional nested models into one Parcelable. writeToParcel writes each child with
 * writeParcelable in a fixed order, and readFromParcel restores them in that same order. Each
 * child is read with its own class's loader so the nested CREATOR can be resolved. CREATOR builds
 * an all-null instance and then fills it from the Parcel.
 */
package com.quarania.wvbusiness.domain.model.catalog

import android.os.Parcel
import android.os.Parcelable

data class LayoutModel(
    var header: HeaderModel? = null,
    var catalog: HomeCatalogListModel? = null,
    var category: CategoryListModel? = null,
    var gnb: GnbListModel? = null,
    var campaign: CampaignListModel? = null,
    var filter: CatalogFilterListModel? = null
) : Parcelable {

    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    /**
     * The order here must mirror writeToParcel field by field; a mismatch would read one child's
     * bytes with another type's loader and fail.
     */
    fun readFromParcel(source: Parcel) {
        header = source.readParcelable(HeaderModel::class.java.classLoader)
        catalog = source.readParcelable(HomeCatalogListModel::class.java.classLoader)
        category = source.readParcelable(CategoryListModel::class.java.classLoader)
        gnb = source.readParcelable(GnbListModel::class.java.classLoader)
        campaign = source.readParcelable(CampaignListModel::class.java.classLoader)
        filter = source.readParcelable(CatalogFilterListModel::class.java.classLoader)
    }

    override fun describeContents(): Int = 0

    /**
     * A null child is written as a null marker, so readParcelable gives null back for that field
     * and the remaining fields stay aligned.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(header, flags)
        dest.writeParcelable(catalog, flags)
        dest.writeParcelable(category, flags)
        dest.writeParcelable(gnb, flags)
        dest.writeParcelable(campaign, flags)
        dest.writeParcelable(filter, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LayoutModel> = object : Parcelable.Creator<LayoutModel> {
            override fun createFromParcel(source: Parcel): LayoutModel = LayoutModel(source)

            override fun newArray(size: Int): Array<LayoutModel?> = arrayOfNulls(size)
        }
    }
}
