/*
 * Holds one event entry from a category API response, with Gson filling the annotated fields and
 * the rest set in code, such as the navigation and log data. The class can be passed between
 * Android components through Parcel: writeToParcel and CREATOR must handle the same fields in the
 * same order. The two JSON fields are sent as plain text and parsed again on read. The channelId
 * and contentIdForUrl properties read query parameters from url when the explicit values are
 * missing. The event-name constants are hyphenated strings.
 */
package kr.co.garmelix.pooq.remote.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/**
 * API에서 오는 Category의 이벤트 리스트
 */
data class EventListDto(
        var type: String = "",
        var note: String = "",
        var url: String = "",
        var method: String = "",
        var bodyJsonObject: JSONObject? = null,
        @SerializedName("title")
        var title: String = "",
        @SerializedName("contentid")
        var contentId: String = "",
        @SerializedName("contenttype")
        var contentType: String = "",
        @SerializedName("bodylist")
        var bodyList: List<String>? = null,
        @SerializedName("bodyjson")
        val bodyJson: JsonElement? = null,
        @SerializedName("add_common_params")
        var addCommonParams: String = "",
        @SerializedName("add_credential")
        var addCredential: String = "",
        @SerializedName("add_timestamp")
        var addTimestamp: String = "",

        @SerializedName("toast_text")
        var toast_text: String = "",
        @Expose
        @SerializedName("adult")
        var adult: String = "",

        /**
         * 이벤트 발생 시간
         */
        var logTime: String = "",

        /*
        * 출처이동을 위한 정보 추출
        */
        var current: String = "",
        var currentUrl: String = "",
        var actionType: String = "",
        var actionId: String = "",
        var actionParam: String = "",
        var landing: String = "",
        var landingParam: String = "",
        var landingUrl: String = "",

        /*
        * 이벤트 발생 시 전송시 데이터
        * */
        var logType: String = "",
        var logTimestamp: String = "",
        var logEventType: String = "",

        ) : Parcelable {
    /**
     * Calls the primary constructor with all defaults and then overwrites only these five fields,
     * so every other string stays empty and the nullable fields stay null.
     */
    constructor(
            type: String,
            note: String,
            url: String,
            addCommonParams: String,
            addCredential: String
    ) : this() {
        this.type = type
        this.note = note
        this.url = url
        this.addCommonParams = addCommonParams
        this.addCredential = addCredential
    }

    /**
     * Replaces the data-class toString that lists every field with one that shows only type, url
     * and title.
     */
    override fun toString(): String {
        return "EventListDto(type='$type', url='$url', title='$title')"
    }


    /**
     * Computed on each access from url, for example "...?channelid=K01" gives "K01". An empty url,
     * or a url without that parameter, gives an empty string.
     */
    val channelId: String
        get() = if (url.isNotEmpty()) {
            Uri.parse(url).getQueryParameter("channelid") ?: ""
        } else ""

    /**
     * contentId가 비어 있으면 url에서 콘텐츠 id 뽑아내기
     */
    val contentIdForUrl: String
        get() = if (contentId.isEmpty() && url.isNotEmpty()) {
            Uri.parse(url).getQueryParameter("contentid") ?: ""
        } else {
            contentId
        }

    /**
     * Only "y" or "Y" counts as true. An empty string or any other value gives false.
     */
    fun isAddCommonParams(): Boolean {
        return addCommonParams.equals("y", ignoreCase = true)
    }

    fun isAddCredential(): Boolean {
        return addCredential.equals("y", ignoreCase = true)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the read order in createFromParcel. Adding, removing or moving a
     * field in only one of the two methods shifts every later read onto the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(note)
        parcel.writeString(url)
        parcel.writeString(method)
        // A null JSONObject is written as a null string, so the reader's let block skips parsing
        // and restores null.
        parcel.writeString(bodyJsonObject?.toString())
        parcel.writeString(title)
        parcel.writeString(contentId)
        parcel.writeString(contentType)
        // A null list is written in a form that createStringArrayList reads back as null, so
        // bodyList keeps its nullability across the parcel.
        parcel.writeStringList(bodyList)
        // The Gson element goes out as its JSON text, and on read it is parsed back into a new
        // element with JsonParser.
        parcel.writeString(bodyJson?.toString())
        parcel.writeString(addCommonParams)
        parcel.writeString(addCredential)
        parcel.writeString(addTimestamp)
        parcel.writeString(toast_text)
        parcel.writeString(adult)

        parcel.writeString(logTime)

        parcel.writeString(current)
        parcel.writeString(currentUrl)
        parcel.writeString(actionType)
        parcel.writeString(actionId)
        parcel.writeString(actionParam)
        parcel.writeString(landing)
        parcel.writeString(landingParam)
        parcel.writeString(landingUrl)

        parcel.writeString(logType)
        parcel.writeString(logTimestamp)
        parcel.writeString(logEventType)

    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on EventListDto, which is where Android looks
         * for the Parcelable factory.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EventListDto> = object : Parcelable.Creator<EventListDto> {
            override fun createFromParcel(parcel: Parcel): EventListDto {
                // The non-null assertions rely on writeToParcel never writing null for these
                // fields, which holds because they are declared as non-null String. Reading a
                // parcel written in a different field order can throw here.
                return EventListDto(
                        type = parcel.readString()!!,
                        note = parcel.readString()!!,
                        url = parcel.readString()!!,
                        method = parcel.readString()!!,
                        bodyJsonObject = parcel.readString()?.let { JSONObject(it) },
                        title = parcel.readString()!!,
                        contentId = parcel.readString()!!,
                        contentType = parcel.readString()!!,
                        bodyList = parcel.createStringArrayList(),
                        bodyJson = parcel.readString()?.let { JsonParser().parse(it) },
                        addCommonParams = parcel.readString()!!,
                        addCredential = parcel.readString()!!,
                        addTimestamp = parcel.readString()!!,
                        toast_text = parcel.readString()!!,
                        adult = parcel.readString()!!,

                        logTime = parcel.readString()!!,
                        current = parcel.readString()!!,
                        currentUrl = parcel.readString()!!,
                        actionType = parcel.readString()!!,
                        actionId = parcel.readString()!!,
                        actionParam = parcel.readString()!!,
                        landing = parcel.readString()!!,
                        landingParam = parcel.readString()!!,
                        landingUrl = parcel.readString()!!,
                        logType = parcel.readString()!!,
                        logTimestamp = parcel.readString()!!,
                        logEventType = parcel.readString()!!,

                        )
            }

            // Returns an array of the requested size filled with nulls, which the Parcel machinery
            // fills in as it reads.
            override fun newArray(size: Int): Array<EventListDto?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * 공통
         */
        const val EVENT_ON_CLICK = "on-click"

        /**
         * 공통(출처이동 파라미터 수집)
         */
        const val EVENT_ON_NAVIGATION = "on-navigation"

        /**
         * 방송목록 진입(TV), 라디오리스트 진입(라디오)
         */
        const val EVENT_ON_CONTENT = "on-content"


        /**
         * 연결 ul 클릭(라디오)
         */
        const val EVENT_ON_RADIO = "on-radio"

        const val EVENT_ON_ZZIM = "on-zzim"

        const val EVENT_ON_ALARMS = "on-alarams"

        /**
         * 언더스코어(_)로 쓰는게 아니라 하이폰(-)으로..
         * EVENT_ON_INSTANT_PLAY 즉시시청
         * EVENT_ON_ZZIM 찜하기
         * EVENT_ON_ALARMS 알림받기
         * EVENT_OFF_ZZIM 찜된거 토글형식이므로 찜 해제시
         * EVENT_OFF_ALARMS 알림받기 해제시
         */
        const val EVENT_ON_INSTANT_PLAY = "on-instantplay"
        /**
         * The off- values pair with their on- counterparts and are used when a toggled zzim is
         * undone.
         */
        const val EVENT_OFF_ZZIM = "off-zzim"
        const val EVENT_OFF_ALARMS = "off-alarams"

        /**
         * 더보기 클릭
         */
        const val EVENT_ON_VIEW_MORE = "on-viewmore"

        /**
         * 탭 이동
         */
        const val EVENT_ON_MOVE_TAB = "on-movetab"
        const val EVENT_ON_DISPLAY = "on-display"

        /**
         * 롱 클릭 삭제 기능
         */
        const val EVENT_ON_LONG_PRESS_DELETE = "on-longpressdelete"
    }
}
