/*
 * Holds the metadata for one VOD item (program, season and episode text, release and schedule
 * times, skip sections, grade info, cast tags, subtitles, audio, posters and neighbouring items)
 * and lets Android move it between components as a Parcelable. Data flows out through
 * writeToParcel, which writes every field in one fixed order. It flows back in through the Parcel
 * constructor, which builds a default instance and then calls readFromParcel to read the same
 * sequence. The only contract between the two methods is that shared order, so any field added,
 * removed or moved must change both methods at the same position. CREATOR is how the platform
 * reaches the Parcel constructor.
 */
package com.quarania.wvbusiness.domain.model.content

import android.os.Parcel
import android.os.Parcelable
import com.quarania.wvbusiness.definition.BrandTagType
import com.quarania.wvbusiness.definition.OrderType
import com.quarania.wvbusiness.domain.model.search.TagModel

/**
 * Every property has a default, so a no-argument constructor exists, and the Parcel constructor
 * depends on it. The data-class equals, hashCode and copy cover all of these properties, including
 * the mutable lists and nested models.
 */
data class VodContentModel(
    var metaVersion:String? = null,
    var update:Boolean = false,
    var cpId:String?  = null,
    var channelId:String?  = null,
    var programId:String?  = null,
    var contentId:String?  = null,
    var trailerContentId:String?  = null,
    var channelName:String?  = null,

    var genreText:String?  = null,
    var genreValue:String?  = null,
    var programTitle:String?  = null,
    var programSynopsis:String?  = null,

    var seasonTitle:String?  = null,
    var seasonTitleLogoImage:String?  = null,
    var seasonNumberTitle:String?  = null,
    var seasonSynopsis:String?  = null,

    var brandLogoList:List<BrandTagType?> = arrayListOf(),

    var seasonItemModel: SeasonModel? = null,

    var episodeTitle:String?  = null,
    var episodeSynopsis:String?  = null,
    var episodeNumber:String?  = null,
    var episodeOrder: OrderType? = null,

    var price:String?  = null,

    var releaseDate:Long = 0,
    var releaseWeekday:String?  = null,
    var releaseYear:Long = 0,

    var firstReleaseDate:Long = 0,
    var firstReleaseYear:Long = 0,

    var programReleaseWeekday:String?  = null,

    var programStartTime:Long = 0,
    var programEndTime:Long = 0,
    var ratingEndTime:Long = 0,

    //건너띄기
    var openingSkipSection : SkipSectionModel? = null,
    var creditSkipSection : SkipSectionModel? = null,

    var liveChannel:String? = null,
    var type:String? = null,

    var zzim:Boolean = false,
    var alarm:Boolean = false,
    var downloadable:Boolean = false,
    var kmrbCode:String? = null,
    var nation:String? = null,
    var drms:String? = null,
    var isWaterMark:Boolean = false,
    var comment:String? = null,
    var autocomment:String? = null,
    var targetAge:Int = 0,

    var gradeInfo : GradeInfoModel? = null,
    var contentGradeInfo : GradeInfoModel? = null,

    var actorTagList : List<TagModel?> = arrayListOf(),
    var directorTagList: List<TagModel?> = arrayListOf(),

    var seasonActorTagList : List<TagModel?> = arrayListOf(),
    var seasonDirectorTagList : List<TagModel?> = arrayListOf(),
    var seasonWriterTagList : List<TagModel?> = arrayListOf(),

    var isClosed:Boolean = false,
    var isSubtitle:Boolean = false,
    var subtitleList:List<SubtitleModel?> = arrayListOf(),
    var audioList:List<AudioModel?> = arrayListOf(),
    var isAtmos:Boolean = false,

    var tagList:List<TagModel?>? = null,
    var playTime: Long = 0,
    var viewTime: Long = 0,
    var viewRatio: Float = 0.0f,

    var popularlist: Boolean = false,
    var qualityListModel: QualityListModel? = null,

    var nextContent : NearbyContentModel? = null,
    var prevContent : NearbyContentModel? = null,

    var posterImageModel: PosterImageModel? = null,
    var verticalPosterImageModel: PosterImageModel? = null,

    var contentTagList: List<com.quarania.wvbusiness.definition.ContentTag?>? = null,

    var bandUrl: String? = null,

) : Parcelable {
    // Starts from all defaults and then overwrites every field from the parcel, so nothing keeps
    // its default after a complete read.
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    // Returns 0 because no field is flagged as carrying file descriptors.
    override fun describeContents() = 0

    // A Parcel stores no field names, only values in sequence. If one write is inserted, dropped
    // or moved without the matching change in readFromParcel, every later read takes the wrong
    // bytes.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(metaVersion)
        // Booleans travel as ints, 1 for true and 0 for false. The reader treats only 1 as true.
        dest.writeInt(if (update) 1 else 0)
        dest.writeString(cpId)
        dest.writeString(channelId)
        dest.writeString(programId)
        dest.writeString(contentId)
        dest.writeString(trailerContentId)
        dest.writeString(channelName)
        dest.writeString(genreText)
        dest.writeString(genreValue)
        dest.writeString(programTitle)
        dest.writeString(programSynopsis)
        dest.writeString(seasonTitle)
        dest.writeString(seasonTitleLogoImage)
        dest.writeString(seasonNumberTitle)
        dest.writeString(seasonSynopsis)
        // writeTypedList writes a count and then each element. A null list is recorded as a
        // missing list rather than an empty one.
        dest.writeTypedList(brandLogoList)
        // writeParcelable records the concrete class together with the content, and null is
        // written as a marker. The reader therefore needs a class loader that can resolve
        // SeasonModel.
        dest.writeParcelable(seasonItemModel, flags)
        dest.writeString(episodeTitle)
        dest.writeString(episodeSynopsis)
        dest.writeString(episodeNumber)
        // The enum goes through Java serialization rather than as a Parcelable. A null value is
        // written as null and read back as null.
        dest.writeSerializable(episodeOrder)
        dest.writeString(price)
        dest.writeLong(releaseDate)
        dest.writeString(releaseWeekday)
        dest.writeLong(releaseYear)
        dest.writeLong(firstReleaseDate)
        dest.writeLong(firstReleaseYear)
        dest.writeString(programReleaseWeekday)
        dest.writeLong(programStartTime)
        dest.writeLong(programEndTime)
        dest.writeLong(ratingEndTime)
        dest.writeParcelable(openingSkipSection, flags)
        dest.writeParcelable(creditSkipSection, flags)
        dest.writeString(liveChannel)
        dest.writeString(type)
        dest.writeInt(if (zzim) 1 else 0)
        dest.writeInt(if (alarm) 1 else 0)
        dest.writeInt(if (downloadable) 1 else 0)
        dest.writeString(kmrbCode)
        dest.writeString(nation)
        dest.writeString(drms)
        dest.writeInt(if (isWaterMark) 1 else 0)
        dest.writeString(comment)
        dest.writeString(autocomment)
        // Written as a plain int, so targetAge needs no boolean-style conversion on the way back.
        dest.writeInt(targetAge)
        dest.writeParcelable(gradeInfo, flags)
        dest.writeParcelable(contentGradeInfo, flags)

        dest.writeTypedList(actorTagList)
        dest.writeTypedList(directorTagList)

        dest.writeTypedList(seasonActorTagList)
        dest.writeTypedList(seasonDirectorTagList)
        dest.writeTypedList(seasonWriterTagList)

        dest.writeInt(if (isClosed) 1 else 0)
        dest.writeInt(if (isSubtitle) 1 else 0)
        dest.writeTypedList(subtitleList)
        dest.writeTypedList(audioList)
        dest.writeInt(if (isAtmos) 1 else 0)
        // This nullable list is read back with no fallback, so a null tagList stays null after a
        // round trip.
        dest.writeTypedList(tagList)
        dest.writeLong(playTime)
        dest.writeLong(viewTime)
        // viewRatio is the only float in the sequence. Its write and read must both stay float so
        // the later fields do not shift.
        dest.writeFloat(viewRatio)

        dest.writeInt(if (popularlist) 1 else 0)
        dest.writeParcelable(qualityListModel, flags)

        dest.writeParcelable(nextContent, flags)
        dest.writeParcelable(prevContent, flags)

        dest.writeParcelable(posterImageModel, flags)
        dest.writeParcelable(verticalPosterImageModel, flags)

        // contentTagList is also nullable, but its reader falls back to an empty list. A null
        // value written here therefore comes back as an empty list.
        dest.writeTypedList(contentTagList)
        dest.writeString(bandUrl)

    }

    // Accepts a null source. In that case each string and nested model becomes null, each boolean
    // becomes false because null == 1 is false, numbers become 0, and lists become empty, except
    // tagList, which becomes null.
    fun readFromParcel(source: Parcel?) {
        metaVersion = source?.readString()
        // Any stored value other than 1 gives false. For example, 0 gives false and 1 gives true.
        update = source?.readInt() == 1
        cpId = source?.readString()
        channelId = source?.readString()
        programId = source?.readString()
        contentId = source?.readString()
        trailerContentId = source?.readString()
        channelName = source?.readString()
        genreText = source?.readString()
        genreValue = source?.readString()
        programTitle = source?.readString()
        programSynopsis = source?.readString()
        seasonTitle = source?.readString()
        seasonTitleLogoImage = source?.readString()
        seasonNumberTitle = source?.readString()
        seasonSynopsis = source?.readString()
        // The element CREATOR must match the type that was written, or the elements cannot be
        // rebuilt. The elvis fallback only applies when the source is null or the list was written
        // as missing.
        brandLogoList = source?.createTypedArrayList(BrandTagType.CREATOR)?: arrayListOf()
        seasonItemModel = source?.readParcelable(SeasonModel::class.java.classLoader)
        episodeTitle = source?.readString()
        episodeSynopsis = source?.readString()
        episodeNumber = source?.readString()
        // Casts the deserialized object back to the enum. A null result passes through the
        // nullable cast unchanged.
        episodeOrder = source?.readSerializable() as OrderType?
        price = source?.readString()
        // The `?: 0` fallback only applies when source is null, because readLong itself returns a
        // value.
        releaseDate = source?.readLong() ?: 0
        releaseWeekday = source?.readString()
        releaseYear = source?.readLong() ?: 0
        firstReleaseDate = source?.readLong() ?: 0
        firstReleaseYear = source?.readLong() ?: 0
        programReleaseWeekday = source?.readString()
        programStartTime = source?.readLong() ?: 0
        programEndTime = source?.readLong() ?: 0
        ratingEndTime = source?.readLong() ?: 0
        openingSkipSection = source?.readParcelable(SkipSectionModel::class.java.classLoader)
        creditSkipSection = source?.readParcelable(SkipSectionModel::class.java.classLoader)
        liveChannel = source?.readString()
        type = source?.readString()
        zzim = source?.readInt() == 1
        alarm = source?.readInt() == 1
        downloadable = source?.readInt() == 1
        kmrbCode = source?.readString()
        nation = source?.readString()
        drms = source?.readString()
        isWaterMark = source?.readInt() == 1
        comment = source?.readString()
        autocomment = source?.readString()
        // With a null source, targetAge falls back to 0, the same as its default.
        targetAge = source?.readInt() ?: 0
        gradeInfo = source?.readParcelable(GradeInfoModel::class.java.classLoader)
        contentGradeInfo = source?.readParcelable(GradeInfoModel::class.java.classLoader)

        // The five TagModel lists are read in the order they were written: actor, director, then
        // season actor, season director and season writer. Swapping any two of these reads would
        // silently swap their contents.
        actorTagList = source?.createTypedArrayList(TagModel.CREATOR)?: arrayListOf()
        directorTagList = source?.createTypedArrayList(TagModel.CREATOR)?: arrayListOf()
        seasonActorTagList = source?.createTypedArrayList(TagModel.CREATOR)?: arrayListOf()
        seasonDirectorTagList = source?.createTypedArrayList(TagModel.CREATOR)?: arrayListOf()
        seasonWriterTagList = source?.createTypedArrayList(TagModel.CREATOR)?: arrayListOf()

        isClosed = source?.readInt() == 1
        isSubtitle = source?.readInt() == 1
        subtitleList = source?.createTypedArrayList(SubtitleModel.CREATOR)?: arrayListOf()
        audioList = source?.createTypedArrayList(AudioModel.CREATOR)?: arrayListOf()
        isAtmos = source?.readInt() == 1
        // Unlike the lists above, this read has no empty-list fallback, which keeps a written null
        // as null.
        tagList = source?.createTypedArrayList(TagModel.CREATOR)
        playTime = source?.readLong() ?: 0
        viewTime = source?.readLong() ?: 0
        viewRatio = source?.readFloat() ?: 0.0f

        popularlist = source?.readInt() == 1
        qualityListModel = source?.readParcelable(QualityListModel::class.java.classLoader)

        // nextContent is read before prevContent, matching the write order, and both use the
        // NearbyContentModel class loader.
        nextContent = source?.readParcelable(NearbyContentModel::class.java.classLoader)
        prevContent = source?.readParcelable(NearbyContentModel::class.java.classLoader)

        posterImageModel = source?.readParcelable(PosterImageModel::class.java.classLoader)
        verticalPosterImageModel = source?.readParcelable(PosterImageModel::class.java.classLoader)

        contentTagList = source?.createTypedArrayList(com.quarania.wvbusiness.definition.ContentTag.CREATOR)?: arrayListOf()
        // This is the last value in the sequence. A new field belongs after it in both methods.
        bandUrl = source?.readString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VodContentModel> = object : Parcelable.Creator<VodContentModel> {
            // Delegates to the Parcel constructor, so the object is rebuilt by readFromParcel.
            override fun createFromParcel(source: Parcel): VodContentModel = VodContentModel(source)
            // Creates an array whose slots are all null, for the platform to fill when it reads
            // arrays of this type.
            override fun newArray(size: Int): Array<VodContentModel?> = arrayOfNulls(size)
        }
    }
}
