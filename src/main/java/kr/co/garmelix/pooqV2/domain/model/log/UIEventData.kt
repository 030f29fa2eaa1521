/*
 * Describes one UI interaction for logging: the page it happened on, the kind of action, the item
 * acted on, its parameters, and where it leads as a landing page, landing parameters and URL. A
 * Builder collects these and, on build, folds required and optional action parameters into one
 * action JSON object. The result can be parceled and restored in a fixed field order, and toJson
 * turns it into the Gson object that CommonLogData uses as its data payload. Properties have
 * private setters, so values change only through the constructors and readFromParcel.
 */
package kr.co.garmelix.pooqV2.domain.model.log

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import kr.co.garmelix.pooqV2.remote.model.EventListDto
import kr.co.garmelix.pooqV2.utils.log.uievent.CurrentPage
import kr.co.garmelix.pooqV2.utils.log.uievent.LandingPage
import kr.co.garmelix.pooqV2.utils.log.uievent.LogField
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventAction
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType2

import org.json.JSONObject

class UIEventData() : Parcelable {
    constructor(builder: Builder) : this() {
        current = builder.current
        actionType = builder.actionType
        actionItem = builder.actionItem
        actionParam = builder.actionParam
        landing = builder.landing
        landingParam = builder.landingParam
        landingUrl = builder.landingUrl
    }

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the next serializable entry and casts it to the type the caller expects, giving null
     * when null was written.
     */
    private fun <T> readSerializableCheckNull(parcel: Parcel): T? {
        val nObject = parcel.readSerializable()
        if (nObject != null) return nObject as T

        return null
    }

    /**
     * The order must match readFromParcel. JSON params travel as JSON text because JSONObject
     * is not Serializable.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(current)
        parcel.writeSerializable(actionType)
        parcel.writeSerializable(actionItem)
        parcel.writeString(actionParam?.toString())
        parcel.writeSerializable(landing)
        parcel.writeString(landingParam?.toString())
        parcel.writeString(landingUrl)
    }

    /**
     * Reads in the order writeToParcel wrote. If the first entry is null, reading stops at once,
     * the remaining fields keep their defaults and current stays uninitialized.
     */
    fun readFromParcel(parcel: Parcel) {
        current = readSerializableCheckNull(parcel) ?: return
        actionType = readSerializableCheckNull(parcel)
        actionItem = readSerializableCheckNull(parcel)
        // Params come back as new JSONObject instances parsed from the written text, and a null
        // string leaves the param null.
        actionParam = parcel.readString()?.let { JSONObject(it) }
        landing = readSerializableCheckNull(parcel)
        landingParam = parcel.readString()?.let { JSONObject(it) }
        landingUrl = parcel.readString()
    }

    /**
     * Builds a flat Gson object keyed by LogField names and adds only the properties that are set,
     * with page and action types contributing their value. An instance from Builder always has an
     * actionParam, so the action param key is present, possibly as an empty object, while landing
     * keys appear only if given.
     */
    fun toJson() : JsonObject {
        val gson = GsonBuilder()
            .setPrettyPrinting()
            .create()

        val json = JsonObject()
        current?.also {
            json.addProperty(LogField.LOG_DATA_CURRENT.value, it.value)
        }

        actionType?.also {
            json.addProperty(LogField.LOG_DATA_ACTION_TYPE.value, it.value)
        }

        actionItem?.also {
            json.addProperty(LogField.LOG_DATA_ACTION_ITEM.value, it.value)
        }

        // JSONObject is converted to a Gson JsonObject
        actionParam?.also {
            // Going through the string form turns the org.json object into a Gson tree that can be
            // nested as is.
            val actionJson = JsonParser.parseString(it.toString()).asJsonObject
            json.add(LogField.LOG_DATA_ACTION_PARAM.value, actionJson)
        }

        landing?.also {
            json.addProperty(LogField.LOG_DATA_LANDING.value, it.value)
        }

        landingParam?.also {
            val actionJson = JsonParser.parseString(it.toString()).asJsonObject
            json.add(LogField.LOG_DATA_LANDING_PARAM.value, actionJson)
        }

        landingUrl?.also {
            json.addProperty(LogField.LOG_DATA_LANDING_URL.value, it)
        }

        return json
    }

    /**
     * lateinit because the no-arg constructor used for Parcel restoration sets it only in
     * readFromParcel, and reading it before then throws.
     */
    lateinit var current: CurrentPage
        private set
    var actionType: UiEventType? = null
        private set
    var actionItem: UiEventAction? = null
        private set
    var actionParam: JSONObject? = null
        private set
    var landing: LandingPage? = null
        private set
    var landingParam: JSONObject? = null
        private set
    var landingUrl: String? = null
        private set

    override fun toString(): String {
        return "UIEventData(current=$current, actionType=$actionType, action_item=$actionItem, actionParam=$actionParam, landing=$landing, landingParam=$landingParam, landingUrl=$landingUrl)"
    }

    /**
     * current is the only value required to build.
     */
    class Builder(val current: CurrentPage) {
        var currentUrl: String? = null
            private set
        var actionType: UiEventType? = null
            private set
        var actionItem: UiEventAction? = null
            private set
        var actionParam: JSONObject? = null
            private set
        var requiredActionParam: JSONObject? = null
            private set
        var optionalActionParam: JSONObject? = null
            private set
        var landing: LandingPage? = null
            private set
        var landingParam: JSONObject? = null
            private set
        var landingUrl: String? = null
            private set

        var eventType: UiEventType2? = null
            private set
        var eventData: EventListDto? = null
            private set

        fun currentUrl(currentUrl: String?): Builder {
            this.currentUrl = currentUrl
            return this
        }

        fun eventType(eventType: UiEventType2?): Builder {
            this.eventType = eventType
            return this
        }

        fun eventData(eventData: EventListDto?): Builder {
            this.eventData = eventData
            return this
        }

        fun actionType(actionType: UiEventType?): Builder {
            this.actionType = actionType
            return this
        }

        fun actionItem(actionItem: UiEventAction?): Builder {
            this.actionItem = actionItem
            return this
        }

        fun actionParam(actionParam: JSONObject?): Builder {
            this.actionParam = actionParam
            return this
        }

        fun landing(landing: LandingPage?): Builder {
            this.landing = landing
            return this
        }

        fun landingParam(landingParam: JSONObject?): Builder {
            this.landingParam = landingParam
            return this
        }

        fun landingUrl(landingUrl: String?): Builder {
            this.landingUrl = landingUrl
            return this
        }

        /**
         * Values accumulate in one JSONObject created on first use. As with JSONObject.put,
         * repeating a key replaces its earlier value and a null value removes the key.
         */
        fun addRequiredActionParam(key: String, value: Any?): Builder {
            val actionParam = requiredActionParam ?: JSONObject()
            actionParam.put(key, value)
            this.requiredActionParam = actionParam

            return this
        }

        fun addOptionalActionParam(key: String, value: Any?): Builder {
            val actionParam = optionalActionParam ?: JSONObject()
            actionParam.put(key, value)
            this.optionalActionParam = actionParam

            return this
        }

        /**
         * Unlike the action params, this adds straight into landingParam, so it also extends an
         * object passed to landingParam().
         */
        fun addOptionalLandingParam(key: String, value: Any?): Builder {
            val landingParam = landingParam ?: JSONObject()
            landingParam.put(key, value)

            this.landingParam = landingParam
            return this
        }

        /**
         * Merges the action params: starting from actionParam or a new empty object, it adds the
         * required and optional params under the keys required and optional. Example: actionParam
         * {"id":1} plus addRequiredActionParam("a", 2) gives {"id":1,"required":{"a":2}}. The
         * object passed to actionParam() is modified in place and written back to the builder, so
         * build always leaves a non-null actionParam.
         */
        fun build(): UIEventData {
            var eventActionParams = actionParam
            if (eventActionParams == null) eventActionParams = JSONObject()

            val requiredParam = requiredActionParam
            requiredParam?.also {
                eventActionParams?.put("required", requiredActionParam)
            }

            val optionalParam = optionalActionParam
            optionalParam?.also {
                eventActionParams?.put("optional", optionalParam)
            }

            actionParam = eventActionParams

            return UIEventData(this)
        }

    }

    /**
     * Parcelable requires this CREATOR, and restoration goes through the Parcel constructor and
     * readFromParcel.
     */
    companion object CREATOR : Parcelable.Creator<UIEventData> {
        override fun createFromParcel(parcel: Parcel): UIEventData {
            return UIEventData(parcel)
        }

        override fun newArray(size: Int): Array<UIEventData?> {
            return arrayOfNulls(size)
        }
    }
}
