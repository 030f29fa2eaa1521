/*
 * Maps an icon string to a call-to-action constant, comparing case-insensitively; the first match
 * in declaration order wins, and unknown text falls back to INVALID.
 */
package kr.co.garmelix.pooqV2.data.model.serializer

enum class CTA(val value: String) {
    INVALID(""),
    PLAY("icon_autoplay"), // 자동재생
    INFO("icon_information"); // 상세보기

    companion object {
        fun findByValue(stringValue: String): CTA {
            CTA.values().forEach {
                if (it.value.equals(stringValue, ignoreCase = true)) {
                    return it
                }
            }
            return INVALID
        }
    }
}
