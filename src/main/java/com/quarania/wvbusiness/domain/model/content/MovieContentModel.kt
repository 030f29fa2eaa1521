/*
 * Holds one movie's descriptive, rating, playback and user-state data and carries it between
 * Android components as a Parcelable. The secondary constructor builds a default instance and then
 * fills it through readFromParcel. writeToParcel emits the same fields, and the companion CREATOR
 * is what the platform calls to rebuild an instance. A Parcel stores no field names, so the read
 * and write sequences must match position for position and use paired encodings; a new field has
 * to be inserted at the same place in both methods.
 */
package com.quarania.wvbusiness.domain.model.content

import android.os.Parcel
import android.os.Parcelable
import com.quarania.wvbusiness.definition.BrandTagType
import com.quarania.wvbusiness.definition.ContentTag
import com.quarania.wvbusiness.domain.model.search.TagModel
import kotlin.jvm.JvmField

/**
 * Every property is a var with a default, so the no-argument constructor exists and readFromParcel
 * can assign each field after construction; equals, hashCode and copy cover all of these
 * properties.
 */
data class MovieContentModel(
    var channelId: String? = null,
    var movieId: String? = null,
    var movieGroupId: String? = null,
    var movieSeriesId: String? = null,
    var originalMovieId: String? = null,
    var movieTagListModel: List<TagModel> = arrayListOf(),
    var title: String? = null,
    var groupTitle: String? = null,
    var originTitle: String? = null,
    var movieTitleLogoImage: String? = null,
    var posterImageModel: PosterImageModel? = null,
    var verticalPosterImageModel: PosterImageModel? = null,
    var releaseDate: Long = 0L,
    var originalReleaseDate: Long = 0L,
    var originalReleaseYear: String? = null,
    var price: String? = null,
    var targetAge: Int = 0,
    var landingTabModelList: List<LandingTabModel> = arrayListOf(),
    var gradeInfo: GradeInfoModel? = null,
    var contentGradeInfo: GradeInfoModel? = null,
    var kmrbCode: String? = null,
    var isSubtitle: Boolean = false,
    var brandLogoList: List<BrandTagType> = arrayListOf(),
    var subtitleList: List<SubtitleModel> = arrayListOf(),
    var audioList: List<AudioModel> = arrayListOf(),
    var isAtmos: Boolean = false,
    var movieMarks: List<String> = arrayListOf(),
    var zzim: Boolean = false,
    var alarm: Boolean = false,

    var downloadable: Boolean = false,
    var synopsis: String? = null,
    var comment: String? = null,
    var cpId: String? = null,
    var cpName: String? = null,
    var directorTagList: List<TagModel> = arrayListOf(),
    var actorTagList: List<TagModel> = arrayListOf(),
    var tagList: List<TagModel>? = null,
    var country: String? = null,
    var genreTagList: List<TagModel> = arrayListOf(),
    var deliverationInfo: String? = null,
    var playTime: Long = 0L,
    var viewTime: Long = 0L,
    var viewRatio: Float = 0F,
    var ratingEndTime: Long = 0L,
    var openingSkipSection: SkipSectionModel? = null,
    var creditSkipSection: SkipSectionModel? = null,
    var rating: Float = 0F,
    var drms: String? = null,
    var isWaterMark: Boolean = false,
    var qualityListModel: QualityListModel? = null,
    var contentTagList: List<ContentTag>? = null
) : Parcelable {
    // Delegating to this() first puts every property at its default before the parcel values
    // overwrite them in declaration order.
    constructor(source: Parcel?) : this() {
        readFromParcel(source)
    }

    // A null source resets every field to its default value.
    fun readFromParcel(source: Parcel?) {
        channelId = source?.readString()
        movieId = source?.readString()
        movieGroupId = source?.readString()
        movieSeriesId = source?.readString()
        originalMovieId = source?.readString()
        // createTypedArrayList returns null when writeTypedList was given null, because a length
        // of -1 is stored; the elvis substitutes an empty list so this non-null property keeps a
        // list.
        movieTagListModel = source?.createTypedArrayList(TagModel.CREATOR) ?: arrayListOf()
        title = source?.readString()
        groupTitle = source?.readString()
        originTitle = source?.readString()
        movieTitleLogoImage = source?.readString()
        // The model's own class loader resolves the class name that writeParcelable stored; a null
        // written on the other side reads back as null here.
        posterImageModel = source?.readParcelable<PosterImageModel>(PosterImageModel::class.java.classLoader)
        verticalPosterImageModel = source?.readParcelable<PosterImageModel>(PosterImageModel::class.java.classLoader)
        releaseDate = source?.readLong() ?: 0L
        originalReleaseDate = source?.readLong() ?: 0L
        originalReleaseYear = source?.readString()
        price = source?.readString()
        targetAge = source?.readInt() ?: 0
        landingTabModelList = source?.createTypedArrayList(LandingTabModel.CREATOR) ?: arrayListOf()
        gradeInfo = source?.readParcelable<GradeInfoModel>(GradeInfoModel::class.java.classLoader)
        contentGradeInfo = source?.readParcelable<GradeInfoModel>(GradeInfoModel::class.java.classLoader)
        kmrbCode = source?.readString()
        // Booleans travel as ints, 1 for true and 0 for false. Comparing with 1 also yields false
        // when source is null, because null == 1 is false.
        isSubtitle = source?.readInt() == 1
        brandLogoList = source?.createTypedArrayList(BrandTagType.CREATOR) ?: arrayListOf()
        subtitleList = source?.createTypedArrayList(SubtitleModel.CREATOR) ?: arrayListOf()
        audioList = source?.createTypedArrayList(AudioModel.CREATOR) ?: arrayListOf()
        isAtmos = source?.readInt() == 1
        movieMarks = source?.createStringArrayList() ?: arrayListOf()
        zzim = source?.readInt() == 1
        alarm = source?.readInt() == 1
        downloadable = source?.readInt() == 1
        synopsis = source?.readString()
        comment = source?.readString()
        cpId = source?.readString()
        cpName = source?.readString()
        directorTagList = source?.createTypedArrayList(TagModel.CREATOR) ?: arrayListOf()
        actorTagList = source?.createTypedArrayList(TagModel.CREATOR) ?: arrayListOf()
        // Unlike the neighbouring lists, tagList has no fallback, so a list written as null comes
        // back as null.
        tagList = source?.createTypedArrayList(TagModel.CREATOR)
        country = source?.readString()
        genreTagList = source?.createTypedArrayList(TagModel.CREATOR) ?: arrayListOf()
        deliverationInfo = source?.readString()
        playTime = source?.readLong() ?: 0L
        viewTime = source?.readLong() ?: 0L
        viewRatio = source?.readFloat() ?: 0F
        ratingEndTime = source?.readLong() ?: 0L
        openingSkipSection = source?.readParcelable<SkipSectionModel>(SkipSectionModel::class.java.classLoader)
        creditSkipSection = source?.readParcelable<SkipSectionModel>(SkipSectionModel::class.java.classLoader)
        rating = source?.readFloat() ?: 0F
        drms = source?.readString()
        isWaterMark = source?.readInt() == 1
        qualityListModel = source?.readParcelable<QualityListModel>(QualityListModel::class.java.classLoader)
        // Although the property is nullable, this read substitutes an empty list, so a null
        // written by writeTypedList reads back as an empty list rather than null.
        contentTagList = source?.createTypedArrayList(ContentTag.CREATOR) ?: arrayListOf()
    }

    // Fields go out in the order readFromParcel consumes them. For example, when isSubtitle is
    // true, 1 is written right after kmrbCode, and the reader's readInt() == 1 at the same
    // position restores true.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(channelId)
            writeString(movieId)
            writeString(movieGroupId)
            writeString(movieSeriesId)
            writeString(originalMovieId)
            // writeTypedList writes the element count followed by each element through its own
            // writeToParcel, and createTypedArrayList with the matching CREATOR reads this back.
            writeTypedList(movieTagListModel)
            writeString(title)
            writeString(groupTitle)
            writeString(originTitle)
            writeString(movieTitleLogoImage)
            // The flags received by this method are passed down unchanged to each nested
            // Parcelable.
            writeParcelable(posterImageModel, flags)
            writeParcelable(verticalPosterImageModel, flags)
            writeLong(releaseDate)
            writeLong(originalReleaseDate)
            writeString(originalReleaseYear)
            writeString(price)
            writeInt(targetAge)
            writeTypedList(landingTabModelList)
            writeParcelable(gradeInfo, flags)
            writeParcelable(contentGradeInfo, flags)
            writeString(kmrbCode)
            writeInt((if (isSubtitle) 1 else 0))
            writeTypedList(brandLogoList)
            writeTypedList(subtitleList)
            writeTypedList(audioList)
            writeInt((if (isAtmos) 1 else 0))
            // This pairs with createStringArrayList on the read side; any other string-list
            // encoding would shift every later field.
            writeStringList(movieMarks)
            writeInt((if (zzim) 1 else 0))
            writeInt((if (alarm) 1 else 0))
            writeInt((if (downloadable) 1 else 0))
            writeString(synopsis)
            writeString(comment)
            writeString(cpId)
            writeString(cpName)
            writeTypedList(directorTagList)
            writeTypedList(actorTagList)
            // tagList may be null here, which writes a count of -1 that the reader turns back into
            // null.
            writeTypedList(tagList)
            writeString(country)
            writeTypedList(genreTagList)
            writeString(deliverationInfo)
            writeLong(playTime)
            writeLong(viewTime)
            writeFloat(viewRatio)
            writeLong(ratingEndTime)
            writeParcelable(openingSkipSection, flags)
            writeParcelable(creditSkipSection, flags)
            writeFloat(rating)
            writeString(drms)
            writeInt((if (isWaterMark) 1 else 0))
            writeParcelable(qualityListModel, flags)
            // contentTagList is written last, so it is the final value consumed by readFromParcel.
            writeTypedList(contentTagList)
        }
    }

    // Returning 0 declares that the flattened form holds no file descriptors.
    override fun describeContents() = 0

    companion object {
        @JvmField

        val CREATOR: Parcelable.Creator<MovieContentModel> =
            object : Parcelable.Creator<MovieContentModel> {
                // The platform passes a non-null Parcel already positioned at this object's data,
                // and the secondary constructor reads from that point.
                override fun createFromParcel(source: Parcel): MovieContentModel =
                    MovieContentModel(source)

                // The array starts filled with nulls and is used when whole arrays of this model
                // are unparceled.
                override fun newArray(size: Int): Array<MovieContentModel?> =
                    arrayOfNulls(size)
            }
    }
}
