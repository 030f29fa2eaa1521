/*
 * Builds the property map that is attached to each Amplitude event, and filters incoming UTM
 * values. AmplitudeLogManager's plugin calls build with the stored UTM snapshot, and
 * setUtmProperties runs extractUtmProperties before it stores a new snapshot.
 */
package com.quarania.wvbusiness.manager

/**
 * Amplitude 공통 이벤트 속성 빌더.
 *
 * 각 이벤트에 미리 넣지 않아도 우리 쪽에서 자동으로 붙여주는 properties.
 *
 * ### 1. 이벤트 액션 타입 (항상)
 * [EVENT_ACTION_TYPE_PROPERTY]
 * - 의미: 이벤트 이름 `_` 앞부분을 뽑아낸 값
 * - 뽑아내지 못하면 [NONE_PROPERTY_VALUE]로 채움
 * - 예:
 *   - `play_start`        -> `play`
 *   - `noti_display`      -> `noti`
 *   - `screen_signin_display` -> `screen`
 *   - `login`             -> `login` (언더스코어 없으면 전체 사용)
 *   - `` (빈 문자열)       -> `NONE`
 * - 덮어쓰지 않도록 "없을 때만 넣음"
 *
 * ### 2. 현재 UTM 속성 ([utmPropertyKeys])
 * - 의미: [AmplitudeLogManager.setUtmProperties]로 저장해 둔 최신 UTM 값들
 *   (utm_source, utm_medium, utm_campaign, utm_content, utm_term)
 * - 호출부에서 이미 넣어 둔 키는 덮어쓰지 않음
 * - 빈 값(null 또는 공백)은 [NONE_PROPERTY_VALUE]로 채움
 *
 * 호출부에서 `event_action_type` 같은 키를 일부러 넣었으면, 그걸 유지
 * (이 객체에서 "없을 때만 채우는" 규칙)
 */
object AmplitudeCommonEventProperties {
    private const val EVENT_ACTION_TYPE_DELIMITER = "_"
    const val EVENT_ACTION_TYPE_PROPERTY = "event_action_type"
    const val NONE_PROPERTY_VALUE = "NONE"
    /**
     * Internal so that AmplitudeLogManager iterates the same five keys when it reads a Uri and
     * when it clears UTM values.
     */
    internal val utmPropertyKeys = listOf(
        "utm_source",
        "utm_medium",
        "utm_campaign",
        "utm_content",
        "utm_term",
    )

    fun build(
        eventType: String,
        eventProperties: Map<String, Any?>? = null,
        currentUtmProperties: Map<String, String> = emptyMap(),
    ): Map<String, Any?> {
        // Works on a copy, so the caller's map is never mutated; a null map starts out empty.
        val builtProperties = eventProperties?.toMutableMap() ?: mutableMapOf()
        // Presence is tested with containsKey, so a caller entry wins even when its value is null:
        // utm_source mapped to null stays null.
        builtProperties.putIfMissing(
            key = EVENT_ACTION_TYPE_PROPERTY,
            value = toEventActionType(eventType),
        )
        // Every key missing from the event gets the snapshot value or NONE. For example, a
        // snapshot of {utm_source=push} yields utm_source=push and NONE for the other four keys.
        utmPropertyKeys.forEach { key ->
            builtProperties.putIfMissing(
                key = key,
                value = currentUtmProperties[key] ?: NONE_PROPERTY_VALUE,
            )
        }
        return builtProperties
    }

    /**
     * Keeps only the five known keys that have non-blank values, stored untrimmed. For example,
     * {utm_source=push, utm_medium=" ", foo=x} gives {utm_source=push}.
     */
    fun extractUtmProperties(utmProperties: Map<String, String?>): Map<String, String> {
        return buildMap {
            utmProperties.forEach { (key, value) ->
                if (key in utmPropertyKeys && !value.isNullOrBlank()) {
                    put(key, value)
                }
            }
        }
    }

    private fun MutableMap<String, Any?>.putIfMissing(key: String, value: Any?) {
        if (!containsKey(key)) {
            put(key, value)
        }
    }

    private fun toEventActionType(eventType: String): String {
        // substringBefore returns the whole string when there is no underscore. A leading
        // underscore, as in _start, yields an empty prefix and therefore NONE.
        return eventType.substringBefore(EVENT_ACTION_TYPE_DELIMITER).takeIf { it.isNotBlank() }
            ?: NONE_PROPERTY_VALUE
    }
}
