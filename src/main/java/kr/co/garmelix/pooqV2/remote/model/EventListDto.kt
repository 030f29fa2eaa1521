/*
 * Holds one event entry that Gson fills from JSON keys such as "contentid" and "bodylist", and
 * that moves between Android components as a Parcelable. The string flags addCommonParams and
 * addCredential become booleans through case-insensitive "y" checks, and transactionkey, channelid
 * and contentid can be read from the query string of url. The Parcel constructor and writeToParcel
 * must keep the same field order, and the two JSON fields travel through the parcel as plain
 * strings. equals and hashCode cover every field, while toString shows only three.
 */
package kr.co.garmelix.pooqV2.remote.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/**
 * Every property has a default, so Gson or a caller can leave any field out; position defaults to
 * -1 and apiType is the only nullable string.
 */
data class EventListDto(
    var position: Int = -1,
    var type: String = "",
    var note: String = "",
    var url: String = "",
    var method: String ="",
    var bodyJsonObject: JSONObject? = null,
    @SerializedName("title")    var title: String = "",
    @SerializedName("contentid") var contentId: String = "",
    @SerializedName("contenttype")  var contentType: String = "",
    @SerializedName("bodylist")  var bodyList: List<String>? = null,
    @SerializedName("bodyjson")  var bodyJson: JsonObject? = null,
    @SerializedName("add_common_params")  var addCommonParams: String = "",
    @SerializedName("add_credential")   var addCredential: String = "",
    @SerializedName("add_timestamp")    var addTimestamp: String = "",
    @SerializedName("toast_text")   var toast_text: String = "",
    @SerializedName("adult")
    @Expose var adult: String = "",   // 미성년자 인증 여부
    var logTime: String = "",              // 클릭했던 시간
    @SerializedName("cta")   var cta: String = "",
    @SerializedName("api_type")   var apiType: String? = null
    ): Parcelable {
    /**
     * The trailing positional arguments fill logTime and cta with empty strings, and apiType keeps
     * its null default.
     */
    constructor(type : String,note: String,url: String,addCommonParams: String, addCredential: String) : this (
            position=-1,
            type=type,note=note,url=url,method="",bodyJsonObject=null,title="",contentId="",contentType="",
            bodyList=null,bodyJson=null,addCommonParams=addCommonParams,addCredential=addCredential,addTimestamp="",
        toast_text ="", adult = "", "",""
        )
    /**
     * Same as the constructor above, except that the last positional argument sets cta instead of
     * leaving it empty.
     */
    constructor(type : String,note: String,url: String,addCommonParams: String, addCredential: String,cta:String) : this (
        position=-1,
        type=type,note=note,url=url,method="",bodyJsonObject=null,title="",contentId="",contentType="",
        bodyList=null,bodyJson=null,addCommonParams=addCommonParams,addCredential=addCredential,addTimestamp="",
        toast_text ="", adult = "", "",cta
    )

    /**
     * 공통 queryParameter 추가 조건
     */
    fun isAddCommonParams(): Boolean {
        // Only "y" or "Y" counts as true, so values such as "yes", "n" or "" all give false.
        return addCommonParams.equals("y", true)
    }

    /**
     * 크리덴셜 추가 조건
     */
    fun isAddCredential(): Boolean {
        // Follows the same rule as isAddCommonParams: only "y", in either case, gives true.
        return addCredential.equals("y", true)
    }

    /**
     * url 에서 transactionkey 빼오기
     */
    val transactionkey: String get() = if (url.isNotEmpty()) {
        // An empty url returns "" without parsing, and a url that lacks the parameter also gives
        // "" instead of null.
        Uri.parse(url).getQueryParameter("transactionkey") ?: ""
    } else ""

    /**
     * url 에서 channelid 빼오기
     */
    val channelId: String get() = if(url.isNotEmpty()) {
        // Empty-url and missing-parameter cases both give "", the same as transactionkey.
        Uri.parse(url).getQueryParameter("channelid") ?: ""
    } else ""

    /**
     * url 에서 contentid 빼오기
     */
    val contentIdForUrl: String get() = if(contentId.isEmpty() && url.isNotEmpty()) {
        Uri.parse(url).getQueryParameter("contentid") ?: ""
    } else contentId


    /**
     * Reads fields in exactly the order writeToParcel writes them, so any reordering or addition
     * must change both places. A null parcel yields the default values, and the two JSON fields
     * are rebuilt from strings only when a non-null string was written.
     */
    constructor(parcel: Parcel?) : this(
            position = parcel?.readInt() ?: -1,
            type = parcel?.readString() ?: "",
            note = parcel?.readString() ?: "",
            url = parcel?.readString() ?: "",
            method = parcel?.readString() ?: "",
            bodyJsonObject =  parcel?.readString()?.let { value -> JSONObject(value) } ,
            title = parcel?.readString() ?: "",
            contentId = parcel?.readString() ?: "",
            contentType = parcel?.readString() ?: "",
            bodyList = parcel?.createStringArrayList(),
            bodyJson = parcel?.readString()?.let { value -> Gson().fromJson(value, JsonObject::class.java) },
            addCommonParams = parcel?.readString() ?: "",
            addCredential = parcel?.readString() ?: "",
            addTimestamp = parcel?.readString() ?: "",
            toast_text = parcel?.readString() ?: "",
            adult = parcel?.readString() ?: "",
            logTime = parcel?.readString() ?: "",
            cta = parcel?.readString() ?: "",
            apiType = parcel?.readString()
    )

    /**
     * Each write here lines up with one read in the Parcel constructor. Null JSON fields and a
     * null bodyList are written as null so that the reader can restore null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(position)
        dest.writeString(type)
        dest.writeString(note)
        dest.writeString(url)
        dest.writeString(method)
        // Writes the JSON text of bodyJsonObject, and the Parcel constructor parses it back with
        // JSONObject(value).
        dest.writeString(bodyJsonObject?.toString())
        dest.writeString(title)
        dest.writeString(contentId)
        dest.writeString(contentType)
        dest.writeStringList(bodyList)
        // Serialises bodyJson with Gson, and the Parcel constructor reads it back through
        // Gson.fromJson.
        dest.writeString(if (bodyJson == null) null else Gson().toJson(bodyJson))
        dest.writeString(addCommonParams)
        dest.writeString(addCredential)
        dest.writeString(addTimestamp)
        dest.writeString(toast_text)
        dest.writeString(adult)
        dest.writeString(logTime)
        dest.writeString(cta)
        dest.writeString(apiType)

    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Holds string constants with an "on-" or "off-" prefix, together with the CREATOR that
     * Android uses to rebuild instances.
     */
    companion object {
        const val EVENT_ON_DETAIL = "on-detail"
        const val EVENT_ON_CONTENT = "on-content"
        const val EVENT_ON_INSTANT_PLAY = "on-instantplay"
        const val EVENT_ON_DISPLAY = "on-display"
        const val EVENT_ON_ALARMS = "on-alarams"
        const val EVENT_OFF_ALARMS = "off-alarams"
        const val EVENT_ON_ZZIM = "on-zzim"
        const val EVENT_OFF_ZZIM = "off-zzim"
        const val EVENT_ON_LONG_PRESS_DELETE = "on-longpressdelete"
        const val EVENT_ON_CLICK = "on-click"
        const val EVENT_ON_VIEW_MORE = "on-viewmore"
        const val EVENT_ON_NAVIGATION = "on-navigation"
        const val EVENT_ON_RADIO = "on-radio"
        const val EVENT_ON_MOVE_TAB = "on-movetab"

        @JvmField
        val CREATOR: Parcelable.Creator<EventListDto> = object : Parcelable.Creator<EventListDto> {
            override fun createFromParcel(source: Parcel): EventListDto {
                return EventListDto(source)
            }

            // Returns an array of nulls, which Android then fills with entries taken from
            // createFromParcel.
            override fun newArray(size: Int): Array<EventListDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Compares every constructor property one by one, so two entries that differ only in logTime
     * or position are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventListDto) return false

        if (position != other.position) return false
        if (type != other.type) return false
        if (note != other.note) return false
        if (url != other.url) return false
        if (method != other.method) return false
        if (bodyJsonObject != other.bodyJsonObject) return false
        if (title != other.title) return false
        if (contentId != other.contentId) return false
        if (contentType != other.contentType) return false
        if (bodyList != other.bodyList) return false
        if (bodyJson != other.bodyJson) return false
        if (addCommonParams != other.addCommonParams) return false
        if (addCredential != other.addCredential) return false
        if (addTimestamp != other.addTimestamp) return false
        if (toast_text != other.toast_text) return false
        if (adult != other.adult) return false
        if (logTime != other.logTime) return false
        if (cta != other.cta) return false
        if (apiType != other.apiType) return false

        return true
    }

    /**
     * Folds in the same fields that equals compares, in the standard 31-multiplier pattern, and
     * counts null nullable fields as 0 so the result stays consistent with equals.
     */
    override fun hashCode(): Int {
        var result = position.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + note.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + method.hashCode()
        result = 31 * result + (bodyJsonObject?.hashCode() ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + contentId.hashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + (bodyList?.hashCode() ?: 0)
        result = 31 * result + (bodyJson?.hashCode() ?: 0)
        result = 31 * result + addCommonParams.hashCode()
        result = 31 * result + addCredential.hashCode()
        result = 31 * result + addTimestamp.hashCode()
        result = 31 * result + toast_text.hashCode()
        result = 31 * result + adult.hashCode()
        result = 31 * result + logTime.hashCode()
        result = 31 * result + cta.hashCode()
        result = 31 * result + (apiType?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints only type, url and title, so two entries that are not equal can still print the same
     * text.
     */
    override fun toString(): String {
        return "EventListDto(type='$type', url='$url', title='$title')"
    }
}
