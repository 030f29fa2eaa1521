/*
 * Holds one multi-section cell's display settings and its list of events, and carries them between
 * Android components as a Parcelable. writeToParcel writes the fields in a fixed order. The Parcel
 * constructor reads them back through readFromParcel in that same order, so both methods must
 * change together. The cell type travels as its type string and is looked up again when read. The
 * getter methods each pick one event out of eventList by a fixed event-type key.
 */
package com.quarania.wvbusiness.domain.model.multisection

import android.os.Parcel
import android.os.Parcelable
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvbusiness.extension.getEventByType
import kotlin.jvm.JvmField

data class MultiSectionModel(
        var note: String? = null,//노트
        var type: String? = null,//셀 타입
        var index: Int = 0, //몇번째에 있는지
        var forceRefresh: String? = null,//새로고침 여부
        var multiSectionCellType: MultiSectionCellType = MultiSectionCellType.NOT_DEFINED,//multi section 셀 분류
        var contentType: String? = null,
        var bgColor: String? = null,//레이아웃 배경색상
        var bgImage: String? = null,//레이아웃 배경이미지 이름
        var icon: String? = null,//이미지 이름
        var title: String? = null,//섹션명
        var whiteList: String? = null,
        var eventList: MutableList<EventModel>? = null,
        var displayStartDt: Long = 0L,//게시 시작일자
        var displayEndDt: Long = 0L,//게시 종료일자
        var isVsbCount: Boolean = false,//카운트 보여야하는지 여부 true-게시 ,false-미게시
        var count: Int = 0,//카운트
) : Parcelable {
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    /**
     * With a null source every string field becomes "" and eventList becomes empty rather than
     * null. Strings written as null also come back as "" after a round trip, not as null.
     */
    fun readFromParcel(source: Parcel?) {
        note = source?.readString() ?: ""
        type = source?.readString() ?: ""
        index = source?.readInt() ?: 0
        forceRefresh = source?.readString() ?: ""
        // The enum is rebuilt from the type string written on the other side; a missing string is
        // passed to findByType as "".
        multiSectionCellType = MultiSectionCellType.findByType(source?.readString() ?: "")
        contentType = source?.readString() ?: ""
        bgColor = source?.readString() ?: ""
        bgImage = source?.readString() ?: ""
        icon = source?.readString() ?: ""
        title = source?.readString() ?: ""
        whiteList = source?.readString() ?: ""
        // writeTypedList on a null list writes a marker that makes createTypedArrayList return
        // null. The fallback then turns it into an empty list.
        eventList = source?.createTypedArrayList(EventModel.CREATOR) ?: mutableListOf()
        displayStartDt = source?.readLong() ?: 0L
        displayEndDt = source?.readLong() ?: 0L
        // Booleans travel as an int. 1 reads back as true and 0 as false, matching how
        // writeToParcel encodes isVsbCount.
        isVsbCount = source?.readInt() != 0
        count = source?.readInt() ?: 0
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Each write must line up one-to-one with a read in readFromParcel. Inserting, removing or
     * reordering a field here without the same change there shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(note)
        dest.writeString(type)
        dest.writeInt(index)
        dest.writeString(forceRefresh)
        dest.writeString(multiSectionCellType.type)
        dest.writeString(contentType)
        dest.writeString(bgColor)
        dest.writeString(bgImage)
        dest.writeString(icon)
        dest.writeString(title)
        dest.writeString(whiteList)
        dest.writeTypedList(eventList)
        dest.writeLong(displayStartDt)
        dest.writeLong(displayEndDt)
        dest.writeInt(if (isVsbCount) 1 else 0)
        dest.writeInt(count)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultiSectionModel> = object : Parcelable.Creator<MultiSectionModel> {
            override fun createFromParcel(source: Parcel): MultiSectionModel {
                return MultiSectionModel(source)
            }

            override fun newArray(size: Int): Array<MultiSectionModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Each getter below passes its own key to getEventByType on eventList, which may be null, and
     * returns that lookup's nullable result.
     */
    fun getOnViewMore(): EventModel? {
        return eventList.getEventByType("on-viewmore")
    }

    fun getOnContent(): EventModel? {
        return eventList.getEventByType("on-content")
    }

    fun getOnAlarms(): EventModel? {
        return eventList.getEventByType("on-alarams")
    }

    fun getOffAlarms(): EventModel? {
        return eventList.getEventByType("off-alarams")
    }

    fun getOnZzim(): EventModel? {
        return eventList.getEventByType("on-zzim")
    }

    fun getOffZzim(): EventModel? {
        return eventList.getEventByType("off-zzim")
    }

    fun getOnClick(): EventModel? {
        return eventList.getEventByType("on-click")
    }

    fun getOnDetail(): EventModel? {
        return eventList.getEventByType("on-detail")
    }

    fun getOnInstantPlay(): EventModel? {
        return eventList.getEventByType("on-instantplay")
    }

    fun getOnDisplay(): EventModel? {
        return eventList.getEventByType("on-display")
    }

    fun getOnNavigation(): EventModel? {
        return eventList.getEventByType("on-navigation")
    }

    fun getOnLongPressDelete(): EventModel? {
        return eventList.getEventByType("on-longpressdelete")
    }

    fun getOnMoveTabEvent(): EventModel? {
        return eventList.getEventByType("on-movetab")
    }
}
