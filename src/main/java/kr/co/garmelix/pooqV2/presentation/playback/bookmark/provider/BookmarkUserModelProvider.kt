/*
 * Carries the user and client details attached to a bookmark, plus a version string, and passes
 * them across Android components as a Parcelable. Instances come from Builder.build, which turns
 * any unset field into an empty string, or from a parcel, whose reader also maps nulls to empty
 * strings. writeToParcel, the parcel constructor and readFromParcel share one fixed order of
 * twelve strings, so they must be edited together. The zone type is private and is read only
 * through getPooqZoneType, which substitutes a caller-chosen value for none.
 */
package kr.co.garmelix.pooqV2.presentation.playback.bookmark.provider

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.NonNull

/**
 * 사용자 정보 클래스
 */
class BookmarkUserModelProvider() : Parcelable {
    var service: String? = null
        private set
    var device: String? = null
        private set
    var agent: String? = null
        private set
    var appVersion: String? = null
        private set
    var userNo: String? = null
        private set
    var profileId: String? = null
        private set
    var concurrencyGroup: String? = null
        private set
    var playId: String? = null
        private set
    var issue: String? = null
        private set
    /**
     * Has no public getter; callers read it through getPooqZoneType so that the none marker is
     * translated.
     */
    private var pooqZoneType: String? = null
    var loginType: String? = null
        private set

    var bookmarkVersion: String = "v1_v2"

    /**
     * Takes non-null strings, so objects made by the other two constructors hold no null fields;
     * only readFromParcel can later put nulls back.
     */
    private constructor(
        bookmarkVersion: String,
        service: String,
        device: String,
        agent: String,
        appVersion: String,
        userNo: String,
        profileId: String,
        concurrencyGroup: String,
        playId: String,
        issue: String,
        pooqZoneType: String,
        loginType: String
    ) : this() {
        this.bookmarkVersion = bookmarkVersion
        this.service = service
        this.device = device
        this.agent = agent
        this.appVersion = appVersion
        this.userNo = userNo
        this.profileId = profileId
        this.concurrencyGroup = concurrencyGroup
        this.playId = playId
        this.issue = issue
        this.pooqZoneType = pooqZoneType
        this.loginType = loginType
    }

    /**
     * orEmpty turns each field the caller never set into an empty string; e.g. a builder given
     * only userNo("123") yields userNo "123" and "" for the other ten fields.
     */
    private constructor(
        bookmarkVersion: String,
        builder: Builder
    ) : this(
        bookmarkVersion,
        builder.service.orEmpty(),
        builder.device.orEmpty(),
        builder.agent.orEmpty(),
        builder.appVersion.orEmpty(),
        builder.userNo.orEmpty(),
        builder.profileId.orEmpty(),
        builder.concurrencyGroup.orEmpty(),
        builder.playId.orEmpty(),
        builder.issue.orEmpty(),
        builder.pooqZoneType.orEmpty(),
        builder.loginType.orEmpty(),
    )

    /**
     * Consumes twelve strings in writeToParcel order. A null version becomes v1_v2 and any other
     * null becomes "", so a null written out does not come back as null here.
     */
    private constructor(inParcel: Parcel) : this(
        inParcel.readString() ?: "v1_v2",
        inParcel.readString() ?: "",
        inParcel.readString() ?: "",
        inParcel.readString() ?: "",
        inParcel.readString() ?: "",
        inParcel.readString() ?: "",
        inParcel.readString() ?: "",
        inParcel.readString() ?: "",
        inParcel.readString() ?: "",
        inParcel.readString() ?: "",
        inParcel.readString() ?: "",
        inParcel.readString() ?: ""
    )

    /**
     * Every setter is optional and returns this Builder, so calls chain in any order; a repeated
     * call keeps the last value.
     */
    class Builder {
        var service: String? = null
            private set
        var device: String? = null
            private set
        var agent: String? = null
            private set
        var appVersion: String? = null
            private set
        var userNo: String? = null
            private set
        var profileId: String? = null
            private set
        var concurrencyGroup: String? = null
            private set
        var playId: String? = null
            private set
        var issue: String? = null
            private set
        var pooqZoneType: String? = null
            private set
        var loginType: String? = null
            private set

        fun service(service: String) = apply { this.service = service }
        fun device(device: String) = apply { this.device = device }
        fun agent(agent: String) = apply { this.agent = agent }
        fun appVersion(appVersion: String) = apply { this.appVersion = appVersion }
        fun userNo(userNo: String) = apply { this.userNo = userNo }
        fun profileId(profileId: String) = apply { this.profileId = profileId }
        fun concurrencyGroup(concurrencyGroup: String) =
            apply { this.concurrencyGroup = concurrencyGroup }

        fun playId(playId: String) = apply { this.playId = playId }
        fun issue(issue: String) = apply { this.issue = issue }
        fun pooqZoneType(pooqZoneType: String) = apply { this.pooqZoneType = pooqZoneType }
        fun loginType(loginType: String) = apply { this.loginType = loginType }

        // The version is passed at build time rather than through a setter, and the builder is not
        // reset, so it can be reused.
        fun build(@NonNull bookmarkVersion: String) =
            BookmarkUserModelProvider(
                bookmarkVersion = bookmarkVersion,
                builder = this
            )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Null fields are written as null strings, and this order defines the layout both readers
     * depend on.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bookmarkVersion)
        dest.writeString(service)
        dest.writeString(device)
        dest.writeString(agent)
        dest.writeString(appVersion)
        dest.writeString(userNo)
        dest.writeString(profileId)
        dest.writeString(concurrencyGroup)
        dest.writeString(playId)
        dest.writeString(issue)
        dest.writeString(pooqZoneType)
        dest.writeString(loginType)
    }

    /**
     * Refills this instance in place; unlike the parcel constructor, it keeps nulls as null for
     * every field except the version.
     */
    fun readFromParcel(inParcel: Parcel) {
        bookmarkVersion = inParcel.readString() ?: "v1_v2"
        service = inParcel.readString()
        device = inParcel.readString()
        agent = inParcel.readString()
        appVersion = inParcel.readString()
        userNo = inParcel.readString()
        profileId = inParcel.readString()
        concurrencyGroup = inParcel.readString()
        playId = inParcel.readString()
        issue = inParcel.readString()
        pooqZoneType = inParcel.readString()
        loginType = inParcel.readString()
    }

    /**
     * Named CREATOR so the Android parcel framework can find it when rebuilding this type.
     */
    companion object CREATOR : Parcelable.Creator<BookmarkUserModelProvider> {
        override fun createFromParcel(inParcel: Parcel): BookmarkUserModelProvider {
            return BookmarkUserModelProvider(inParcel)
        }

        override fun newArray(size: Int): Array<BookmarkUserModelProvider?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns the stored zone type with every occurrence of none replaced by emptyValue, or
     * emptyValue when the field is null. E.g. a stored none with emptyValue "X" gives "X", a
     * stored nonenone gives "XX", and a stored empty string stays empty.
     */
    fun getPooqZoneType(emptyValue: String): String {
        return pooqZoneType?.replace("none", emptyValue) ?: emptyValue
    }
}
