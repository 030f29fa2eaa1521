/*
 * Single process-wide analytics entry point. It holds one amplitude object chosen by the current
 * domain type, sends every tracked event both to it and to an optional BrazeLogInterface, and
 * stores the latest UTM values. Each call goes through amplitude?. and does nothing until
 * initialize has set it. The UTM snapshot written by setUtmProperties is read back by
 * CommonEventPropertiesPlugin.execute.
 */
package com.quarania.wvbusiness.manager

import android.content.Context
import android.net.Uri
import android.util.Log
import com.amplitude.android.Amplitude
import com.amplitude.android.DefaultTrackingOptions
import com.amplitude.common.Logger
import com.amplitude.core.events.BaseEvent
import com.amplitude.core.events.Identify
import com.amplitude.core.platform.Plugin
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.usecase.setting.GetCurrentDomainTypeUseCase

object AmplitudeLogManager {
    private const val AMPLITUDE_PRD_API_KEY = "YOUR_AMPLITUDE_PRD_API_KEY"
    private const val AMPLITUDE_QA_API_KEY = "YOUR_AMPLITUDE_QA_API_KEY"
    private const val AMPLITUDE_DEV_API_KEY = "YOUR_AMPLITUDE_DEV_API_KEY"
    private const val APP_EVENT_SUFFIX = "_app"
    private const val INITIAL_UTM_PROPERTY_PREFIX = "initial_"
    private const val TAG = "AmplitudeLogManager"

    @Volatile
    private var amplitude: Amplitude? = null

    /**
     * Only ever replaced as a whole, so a reader sees one complete snapshot; when it is empty,
     * build fills every UTM key with NONE.
     */
    @Volatile
    private var currentUtmProperties: Map<String, String> = emptyMap()

    @Volatile
    private var brazeLogInterface: BrazeLogInterface? = null

    fun initialize(context: Context) {
        synchronized(this) {
            // The key follows the domain type at call time, so calling again after the domain type
            // changes switches to that key.
            val apiKey = apiKey(GetCurrentDomainTypeUseCase().execute())
            // A blank key drops any previous object, which turns every later call into a no-op.
            if (apiKey.isBlank()) {
                amplitude = null
                return
            }

            // A repeat call with the same key keeps the existing object; a different key builds
            // one that replaces it.
            if (isInitialized() && getApiKey() == apiKey) {
                return
            }

            val newAmplitude = Amplitude(
                apiKey,
                context.applicationContext
            ) {
                // Session events are tracked by default
                defaultTracking = DefaultTrackingOptions(sessions = true)
            }
            newAmplitude.add(CommonEventPropertiesPlugin())
            newAmplitude.logger.logMode = Logger.LogMode.DEBUG
            // Assigned only after the plugin is added, so readers never see an object
            // without it.
            amplitude = newAmplitude
        }
    }

    fun isInitialized(): Boolean {
        return amplitude != null
    }

    fun getApiKey(): String? = amplitude?.configuration?.apiKey

    fun flush() {
        amplitude?.flush()
    }

    fun track(eventType: String, eventProperties: Map<String, Any?>? = null) {
        // The two sends are wrapped separately, so a throw from Amplitude is logged and Braze
        // still runs, and the other way round.
        runCatching {
            amplitude?.track(eventType, eventProperties)
        }.onFailure { throwable ->
            Log.w(TAG, "Amplitude track failed: $eventType", throwable)
        }

        runCatching {
            // Braze gets the name without a trailing _app (play_start_app becomes play_start) and
            // the caller's properties without the fields that build adds; null properties become
            // an empty map.
            val normalizedEventName = eventType.removeSuffix(APP_EVENT_SUFFIX)
            brazeLogInterface?.send(normalizedEventName, eventProperties ?: emptyMap())
        }.onFailure { throwable ->
            Log.w(TAG, "Braze send failed: $eventType", throwable)
        }
    }

    fun trackWithSessionId(eventType: String, eventProperties: Map<String, Any?>? = null, sessionId: String) {
        // Copies the map, so the caller's map is untouched; an existing SessionID entry is
        // overwritten.
        val properties = eventProperties?.toMutableMap() ?: mutableMapOf()
        properties["SessionID"] = sessionId
        track(eventType, properties)
    }

    fun getSessionId(): Long? {
        return amplitude?.sessionId
    }

    fun reset() {
        // Only the snapshot is dropped here, whereas clearUtmProperties also unsets each UTM
        // key.
        currentUtmProperties = emptyMap()
        amplitude?.reset()
    }

    fun clearUtmProperties() {
        currentUtmProperties = emptyMap()
        identify {
            AmplitudeCommonEventProperties.utmPropertyKeys.forEach { key ->
                unset(key)
            }
        }
    }

    fun setDeviceId(deviceId: String) {
        amplitude?.setDeviceId(deviceId)
    }

    fun getDeviceId() : String? {
        return amplitude?.getDeviceId()
    }

    fun setUserId(userId: String?) {
        amplitude?.setUserId(userId)
    }

    fun getUserId() : String? {
        return amplitude?.getUserId()
    }

    /**
     * Builds a fresh Identify, lets configure fill it in, then passes it on; with no amplitude object the
     * result is discarded.
     */
    fun identify(configure: Identify.() -> Unit) {
        val identifyEvent = Identify().apply(configure)
        identify(identifyEvent)
    }

    fun identify(identify: Identify) {
        amplitude?.identify(identify)
    }

    fun setUserProperties(userProperties: Map<String, Any?>) {
        identify {
            userProperties.forEach { (key, value) ->
                if (value != null) set(key, value)
            }
        }
    }

    fun unsetUserProperty(property: String) {
        identify {
            unset(property)
        }
    }

    fun setUtmProperties(uri: Uri?) {
        // A null uri or a missing parameter maps to null, which extractUtmProperties drops, so a
        // link without UTM parameters changes nothing.
        val utmProperties = AmplitudeCommonEventProperties.utmPropertyKeys.associateWith { key ->
            uri?.getQueryParameter(key)
        }
        setUtmProperties(utmProperties)
    }

    fun setUtmProperties(url: String?) {
        val uri = url
            ?.takeIf { it.isNotBlank() }
            ?.let { runCatching { Uri.parse(it) }.getOrNull() }
        setUtmProperties(uri)
    }

    fun setUtmProperties(utmProperties: Map<String, String?>) {
        val filteredUtmProperties = AmplitudeCommonEventProperties.extractUtmProperties(utmProperties)
        // Returning early keeps the previous snapshot when no usable UTM value arrived.
        if (filteredUtmProperties.isEmpty()) {
            return
        }

        // The snapshot is replaced, not merged. After utm_source=a and utm_medium=b, a later link
        // with only utm_source=c leaves utm_medium out, so build fills it with NONE.
        currentUtmProperties = filteredUtmProperties
        identify {
            filteredUtmProperties.forEach { (key, value) ->
                set(key, value)
                // Each value is also sent under the initial_ prefix; for example, utm_campaign is
                // also sent as initial_utm_campaign.
                setOnce("$INITIAL_UTM_PROPERTY_PREFIX$key", value)
            }
        }
    }

    fun setBrazeLogInterface(brazeLogInterface: BrazeLogInterface?) {
        AmplitudeLogManager.brazeLogInterface = brazeLogInterface
    }

    class CommonEventPropertiesPlugin : Plugin {
        override val type: Plugin.Type = Plugin.Type.Enrichment
        override lateinit var amplitude: com.amplitude.core.Amplitude

        /**
         * Sets as the event properties the map that build returns from the event type, its
         * properties and the snapshot read at this moment, so the event's own values win, then
         * returns the same event.
         */
        override fun execute(event: BaseEvent): BaseEvent {
            event.eventProperties = AmplitudeCommonEventProperties.build(
                eventType = event.eventType,
                eventProperties = event.eventProperties,
                currentUtmProperties = currentUtmProperties,
            ).toMutableMap()
            Log.d(TAG, "eventType=${event.eventType}, eventProperties=${event.eventProperties}")
            return event
        }
    }

    /**
     * Maps each DomainType to its key constant; RELEASE uses the PRD key.
     */
    private fun apiKey(domainType: DomainType): String {
        return when (domainType) {
            DomainType.RELEASE -> AMPLITUDE_PRD_API_KEY
            DomainType.QA -> AMPLITUDE_QA_API_KEY
            DomainType.DEV -> AMPLITUDE_DEV_API_KEY
        }
    }
}
