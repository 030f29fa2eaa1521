/*
 * Holds the settings a bookmark feature is set up with: an error-logging flag, a user-info
 * provider, a per-content extra provider and a version string. It moves them between Android
 * components as a Parcelable. Callers assemble one through Builder, whose build call supplies the
 * version. writeToParcel, the parcel constructor and readFromParcel share one field order, so they
 * must change together.
 */
package kr.co.garmelix.pooqV2.presentation.playback.bookmark.provider

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.NonNull

/**
 * 북마크 모델 프로바이더
 */
class BookmarkModelProvider() : Parcelable {
    /**
     * 로그 출력 여부
     */
    var isErrorLogging: Boolean = false
        private set

    /**
     * 유저 정보
     */
    var bookmarkUserModelProvider: BookmarkUserModelProvider? = null
        private set

    /**
     * 각 콘텐츠 모델별 추가 정보
     */
    var bookmarkModelExtraProvider: BookmarkModelExtraProvider? = null
        private set

    /**
     * 북마크를 위해 사용될 버전
     */
    var bookmarkVersion: String = "v1_v2"

    /**
     * Both other secondary constructors delegate here, so this is where all four fields are set
     * when an instance is created.
     */
    private constructor(
        bookmarkVersion: String,
        isErrorLogging: Boolean,
        bookmarkUserModelProvider: BookmarkUserModelProvider?,
        bookmarkModelExtraProvider: BookmarkModelExtraProvider?
    ) : this() {
        this.bookmarkVersion = bookmarkVersion
        this.isErrorLogging = isErrorLogging
        this.bookmarkUserModelProvider = bookmarkUserModelProvider
        this.bookmarkModelExtraProvider = bookmarkModelExtraProvider
    }

    private constructor(
        bookmarkVersion: String,
        builder: Builder
    ) : this(
        bookmarkVersion,
        builder.isErrorLogging,
        builder.bookmarkUserModelProvider,
        builder.bookmarkModelExtraProvider
    )

    /**
     * Reads in the order writeToParcel writes: version, then the logging flag as an int where 1
     * means true, then the two nested parcelables. A null version falls back to v1_v2.
     */
    private constructor(inParcel: Parcel) : this(
        inParcel.readString() ?: "v1_v2",
        inParcel.readInt() == 1,
        inParcel.readParcelable(BookmarkUserModelProvider::class.java.classLoader),
        inParcel.readParcelable(BookmarkModelProvider::class.java.classLoader)
    )

    /**
     * Each setter returns the same Builder via apply so calls chain, and any provider left unset
     * is null in the built object.
     */
    class Builder {
        var isErrorLogging = false
            private set
        var bookmarkUserModelProvider: BookmarkUserModelProvider? = null
            private set
        var bookmarkModelExtraProvider: BookmarkModelExtraProvider? = null
            private set

        fun isErrorLogging(isErrorLogging: Boolean) = apply { this.isErrorLogging = isErrorLogging }
        fun bookmarkUserModelProvider(bookmarkUserModelProvider: BookmarkUserModelProvider) =
            apply {
                this.bookmarkUserModelProvider = bookmarkUserModelProvider
            }

        fun bookmarkModelExtraProvider(bookmarkModelExtraProvider: BookmarkModelExtraProvider) =
            apply {
                this.bookmarkModelExtraProvider = bookmarkModelExtraProvider
            }

        // The version is required only here, and the builder is not reset, so one builder can
        // produce objects for different versions.
        fun build(@NonNull bookmarkVersion: String) = BookmarkModelProvider(
            bookmarkVersion = bookmarkVersion,
            builder = this
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bookmarkVersion)
        // The flag is stored as 1 or 0 and restored by comparing with 1, so any other stored int
        // reads back as false.
        dest.writeInt(if (isErrorLogging) 1 else 0)
        dest.writeParcelable(bookmarkUserModelProvider, flags)
        dest.writeParcelable(bookmarkModelExtraProvider, flags)
    }

    /**
     * Overwrites this instance in place from a parcel laid out by writeToParcel, using the same
     * order and version default as the parcel constructor.
     */
    fun readFromParcel(inParcel: Parcel) {
        bookmarkVersion = inParcel.readString() ?: "v1_v2"
        isErrorLogging = inParcel.readInt() == 1
        bookmarkUserModelProvider =
            inParcel.readParcelable(BookmarkUserModelProvider::class.java.classLoader)
        bookmarkModelExtraProvider =
            inParcel.readParcelable(BookmarkModelProvider::class.java.classLoader)
    }

    /**
     * Named CREATOR so the Android parcel framework can find it to rebuild instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<BookmarkModelProvider> {
        override fun createFromParcel(inParcel: Parcel): BookmarkModelProvider {
            return BookmarkModelProvider(inParcel)
        }

        override fun newArray(size: Int): Array<BookmarkModelProvider?> {
            return arrayOfNulls(size)
        }
    }

}
