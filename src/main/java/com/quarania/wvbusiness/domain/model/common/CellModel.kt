/*
 * Holds the display data for one content cell, covering media items, baseball game cards and
 * banners, and lets it travel between Android components as a Parcelable. Data moves out through
 * writeToParcel and back in through CREATOR, which calls the Parcel constructor, which calls
 * readFromParcel. The writer and the reader must walk the fields in the same order, because a
 * Parcel stores bare values with no field names. The helper getters turn the string progress into
 * a bounded float and pick entries out of eventList by their type string.
 */
package com.quarania.wvbusiness.domain.model.common

import android.os.Parcel
import android.os.Parcelable
import com.quarania.wvbusiness.definition.AgeTagType
import com.quarania.wvbusiness.definition.BaseballGameStatus
import com.quarania.wvbusiness.definition.ProductType
import com.quarania.wvbusiness.extension.getEventByType

/**
 * All fields are mutable and defaulted, so an empty instance can be built first and then filled in
 * place, which is how the Parcel constructor works.
 */
data class CellModel(
    var contentId: String? = null,
    var contentType: String? = null,
    var productType: ProductType = ProductType.EMPTY,
    var alt: String? = null,
    var thumbnail: String? = null,
    var backgroundImage: String? = null,
    var textImage: String? = null,
    var age: String? = null,
    var ageTag: AgeTagType = AgeTagType.NONE,
    var time: String? = null,
    var actors: String? = null,
    var synopsis: String? = null,
    var description: String? = null,
    var comingSoonReleaseDate: String? = null,
    var isZzim: Boolean = false,
    var whiteListType: String? = null,
    var progress: String? = null,
    var rank: String? = null,
    var rankThumbnail: String? = null,
    var topTagList: List<String> = emptyList(),
    var bottomTagList: List<String> = emptyList(),
    var brandTagList: List<String> = emptyList(),
    var titleList: List<TitleModel> = emptyList(),
    var eventList: List<EventModel> = emptyList(),
    var downloadable: Boolean = false,
    var holdBackContent: Boolean = false,
    var date: String? = null,
    var gameId: String? = null,
    var gameDate: String? = null,
    var gameTime: String? = null,
    var gameStatus: BaseballGameStatus? = null,
    var gamePlace: String? = null,
    var svcId: String? = null,
    var inning: String? = null,
    var tbGb: String? = null,
    var recordYn: Boolean = false,
    var alarmYn: Boolean = false,
    var alarmOn: Boolean = false,
    var isVR: String? = null,
    var vrType: String? = null,
    var startColor: String? = null,
    var endColor: String? = null,
    var bannerIcon: String? = null,
    var bannerText: String? = null,
    var image: List<ImageInfoModel> = emptyList(),
    var home: BaseballTeamInfoModel? = null,
    var away: BaseballTeamInfoModel? = null,
    var teamRank: List<BaseballTeamRankModel> = emptyList(),
    var pitcherRank: BaseballPitcherRankModel? = null,
    var hitterRank: BaseballHitterRankModel? = null,
    var isComingSoon: Boolean = false,
    var bgColor: String? = null,
    var logoImg: String? = null,
    var logoTitle: String? = null,
    var ratings: String? = null,
    var button: String? = null,
    var main: String? = null,
    var channel: String? = null,
    var motionThumbnail: String? = null
) : Parcelable {

    // Starts from the no-argument defaults, then overwrites them. A field keeps its declared
    // default only where readFromParcel leaves it that way.
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    // Parses progress as a float and clamps it to the range 0 to 1. A null or unparsable string
    // gives 0. For example "0.35" gives 0.35, "1.7" gives 1, "-2" gives 0 and "abc" gives 0.
    fun getProgressByFloat(): Float = run {
        val result = try {
            progress?.toFloat() ?: 0f
        } catch (exception: Exception) {
            0f
        }
        if (result > 1f) {
            1f
        } else if (result < 0f) {
            0f
        } else {
            result
        }
    }

    // Each event getter filters eventList by an exact type string, so the literals must match the
    // incoming data character for character, including spellings such as "on-alarams". The result
    // for no match is whatever getEventByType returns.
    fun getOnAlarms() = eventList.getEventByType("on-alarams")

    fun getOffAlarms() = eventList.getEventByType("off-alarams")

    fun getOnClick() = eventList.getEventByType("on-click")

    fun getOnDetail() = eventList.getEventByType("on-detail")

    fun getOnDisplay() = eventList.getEventByType("on-display")

    fun getOnInstantPlay() = eventList.getEventByType("on-instantplay")

    fun getOnLongPressDelete() = eventList.getEventByType("on-longpressdelete")

    fun getOnNavigation() = eventList.getEventByType("on-navigation")

    fun getOnViewMore() = eventList.getEventByType("on-viewmore")

    fun getOnZzim() = eventList.getEventByType("on-zzim")

    fun getOffZzim() = eventList.getEventByType("off-zzim")

    // Zero means the flattened data holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Writes fields in a fixed order that readFromParcel mirrors one for one. A field added,
    // removed or moved here must change at the same position there, or every later read shifts
    // onto the wrong value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contentId)
        dest.writeString(contentType)
        dest.writeParcelable(productType, flags)
        dest.writeString(alt)
        dest.writeString(thumbnail)
        dest.writeString(backgroundImage)
        dest.writeString(textImage)
        dest.writeString(age)
        // Stores the enum as its type string, and the reader rebuilds it with
        // AgeTagType.findByType.
        dest.writeString(ageTag.type)
        dest.writeString(time)
        dest.writeString(actors)
        dest.writeString(synopsis)
        dest.writeString(description)
        dest.writeString(comingSoonReleaseDate)
        // Booleans go out as ints, 1 for true and 0 for false. The reader treats any nonzero value
        // as true.
        dest.writeInt(if (isZzim) 1 else 0)
        dest.writeString(whiteListType)
        dest.writeString(progress)
        dest.writeString(rank)
        dest.writeString(rankThumbnail)
        dest.writeStringList(topTagList)
        dest.writeStringList(bottomTagList)
        dest.writeStringList(brandTagList)
        // writeTypedList records no class names. The reader has to use the matching CREATOR,
        // TitleModel.CREATOR here and EventModel.CREATOR for eventList.
        dest.writeTypedList(titleList)
        dest.writeTypedList(eventList)
        dest.writeInt(if (downloadable) 1 else 0)
        dest.writeInt(if (holdBackContent) 1 else 0)
        dest.writeString(date)
        dest.writeString(gameId)
        dest.writeString(gameDate)
        dest.writeString(gameTime)
        dest.writeParcelable(gameStatus, flags)
        dest.writeString(gamePlace)
        dest.writeString(svcId)
        dest.writeString(inning)
        dest.writeString(tbGb)
        dest.writeInt(if (recordYn) 1 else 0)
        dest.writeInt(if (alarmYn) 1 else 0)
        dest.writeInt(if (alarmOn) 1 else 0)
        dest.writeString(isVR)
        dest.writeString(vrType)
        dest.writeString(startColor)
        dest.writeString(endColor)
        dest.writeString(bannerIcon)
        dest.writeString(bannerText)
        dest.writeTypedList(image)
        // These nullable objects may be written as null, and readParcelable then returns null for
        // them.
        dest.writeParcelable(home, flags)
        dest.writeParcelable(away, flags)
        dest.writeTypedList(teamRank)
        dest.writeParcelable(pitcherRank, flags)
        dest.writeParcelable(hitterRank, flags)
        dest.writeString(bgColor)
        dest.writeString(logoImg)
        dest.writeString(logoTitle)
        dest.writeString(ratings)
        dest.writeString(button)
        dest.writeString(main)
        dest.writeString(channel)
        dest.writeString(motionThumbnail)
    }

    // Reads values in exactly the order writeToParcel wrote them. The source is nullable; with a
    // null source, each string read yields null and each list falls back to an empty list.
    fun readFromParcel(source: Parcel?) {
        contentId = source?.readString()
        contentType = source?.readString()
        // A null result falls back to ProductType.EMPTY, so productType stays non-null.
        productType = source?.readParcelable<ProductType>(ProductType::class.java.classLoader)
            ?: ProductType.EMPTY
        alt = source?.readString()
        thumbnail = source?.readString()
        backgroundImage = source?.readString()
        textImage = source?.readString()
        age = source?.readString()
        // A missing string is passed as an empty string. The resulting tag is whatever findByType
        // returns for that input.
        ageTag = AgeTagType.findByType(source?.readString() ?: "")
        time = source?.readString()
        actors = source?.readString()
        synopsis = source?.readString()
        description = source?.readString()
        comingSoonReleaseDate = source?.readString()
        // Compares against 0, so a written 1, or any other nonzero int, reads back as true.
        isZzim = if (source?.readInt() == 0) false else true
        whiteListType = source?.readString()
        progress = source?.readString()
        rank = source?.readString()
        rankThumbnail = source?.readString()
        // A null list read from the parcel is replaced with an empty ArrayList, keeping the
        // non-null list fields non-null.
        topTagList = source?.createStringArrayList() ?: ArrayList()
        bottomTagList = source?.createStringArrayList() ?: ArrayList()
        brandTagList = source?.createStringArrayList() ?: ArrayList()
        titleList = source?.createTypedArrayList(TitleModel.CREATOR) ?: ArrayList()
        eventList = source?.createTypedArrayList(EventModel.CREATOR) ?: ArrayList()
        downloadable = if (source?.readInt() == 0) false else true
        holdBackContent = if (source?.readInt() == 0) false else true
        date = source?.readString()
        gameId = source?.readString()
        gameDate = source?.readString()
        gameTime = source?.readString()
        // A null status read back becomes BaseballGameStatus.NONE, not the field's declared
        // default of null.
        gameStatus = source?.readParcelable<BaseballGameStatus>(BaseballGameStatus::class.java.classLoader)
            ?: BaseballGameStatus.NONE
        gamePlace = source?.readString()
        svcId = source?.readString()
        inning = source?.readString()
        tbGb = source?.readString()
        recordYn = if (source?.readInt() == 0) false else true
        alarmYn = if (source?.readInt() == 0) false else true
        alarmOn = if (source?.readInt() == 0) false else true
        isVR = source?.readString()
        vrType = source?.readString()
        startColor = source?.readString()
        endColor = source?.readString()
        bannerIcon = source?.readString()
        bannerText = source?.readString()
        image = source?.createTypedArrayList(ImageInfoModel.CREATOR) ?: ArrayList()
        // Unlike the list fields, these have no fallback and stay null when null was written.
        home = source?.readParcelable<BaseballTeamInfoModel>(BaseballTeamInfoModel::class.java.classLoader)
        away = source?.readParcelable<BaseballTeamInfoModel>(BaseballTeamInfoModel::class.java.classLoader)
        teamRank = source?.createTypedArrayList(BaseballTeamRankModel.CREATOR) ?: emptyList()
        pitcherRank = source?.readParcelable<BaseballPitcherRankModel>(BaseballPitcherRankModel::class.java.classLoader)
        hitterRank = source?.readParcelable<BaseballHitterRankModel>(BaseballHitterRankModel::class.java.classLoader)
        bgColor = source?.readString()
        logoImg = source?.readString()
        logoTitle = source?.readString()
        ratings = source?.readString()
        button = source?.readString()
        main = source?.readString()
        channel = source?.readString()
        motionThumbnail = source?.readString()
    }

    // Android finds the static CREATOR field by name when unparcelling, and @JvmField exposes this
    // property as that plain static field.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CellModel> = object : Parcelable.Creator<CellModel> {
            override fun createFromParcel(source: Parcel): CellModel = CellModel(source)
            // Returns an array of the requested size filled with nulls, which the framework then
            // populates.
            override fun newArray(size: Int): Array<CellModel?> = arrayOfNulls(size)
        }
    }
}
