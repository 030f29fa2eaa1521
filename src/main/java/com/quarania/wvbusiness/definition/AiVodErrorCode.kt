/*
 * Defines the AI video error codes the client knows, each pairing a dotted code string with a
 * Korean fallback message. Callers turn a code string into an entry through find, which gives null
 * for any code not listed here, and then read the entry's defaultMessage.
 */
package com.quarania.wvbusiness.definition

/**
 * The part of value before the dot groups the codes under 400, 401, 403, 404, 500 and 503. Values
 * must stay unique, because find returns the first match.
 */
enum class AiVodErrorCode(
    val value: String,
    val defaultMessage: String,
) {
    INVALID_REQUEST(
        value = "400.700",
        defaultMessage = "요청을 처리할 수 없어요. 입력 내용을 확인한 후 다시 시도해주세요.",
    ),
    GAME_NOT_STARTED(
        value = "400.701",
        defaultMessage = "지나간 경기 장면을 AI가 분석해 하이라이트로 만들어드려요. 경기가 시작되면 쓸 수 있어요.",
    ),
    UNRECOGNIZABLE_PROMPT(
        value = "400.702",
        defaultMessage = "요청하신 내용을 이해하지 못했어요. 다시 입력해주세요.",
    ),
    /**
     * INAPPROPRIATE_PROMPT has the same message as UNRECOGNIZABLE_PROMPT, so the two read alike to
     * the user.
     */
    INAPPROPRIATE_PROMPT(
        value = "400.703",
        defaultMessage = "요청하신 내용을 이해하지 못했어요. 다시 입력해주세요.",
    ),
    LOGIN_REQUIRED(
        value = "401.700",
        defaultMessage = "로그인이 필요해요. 로그인 후 다시 시도해주세요.",
    ),
    CREDENTIAL_EXPIRED(
        value = "401.701",
        defaultMessage = "인증 정보가 만료되었어요. 다시 로그인해주세요.",
    ),
    INVALID_CREDENTIAL(
        value = "401.702",
        defaultMessage = "인증 정보가 유효하지 않아요. 다시 로그인해주세요.",
    ),
    PASS_REQUIRED(
        value = "403.700",
        defaultMessage = "이용권을 구매하시면 AI 기능을 사용할 수 있어요",
    ),
    NOT_FOUND(
        value = "404.700",
        defaultMessage = "Not Found",
    ),
    SCENE_NOT_FOUND(
        value = "404.701",
        defaultMessage = "요청하신 내용에 맞는 장면을 찾지 못했어요.",
    ),
    INSUFFICIENT_SCENES(
        value = "404.702",
        defaultMessage = "하이라이트를 만들 만큼 장면이 충분하지 않아요. 잠시 후 다시 시도해주세요.",
    ),
    /**
     * Every entry from here to the end uses one temporary-failure message, the same text as the
     * file-private constant in AiVodErrorCodeKt.
     */
    INTERNAL_ERROR(
        value = "500.700",
        defaultMessage = "일시적인 오류로 영상을 만들지 못했어요. 잠시 후 다시 시도해주세요.",
    ),
    RATE_LIMITED(
        value = "500.701",
        defaultMessage = "일시적인 오류로 영상을 만들지 못했어요. 잠시 후 다시 시도해주세요.",
    ),
    GENERATION_TIMEOUT(
        value = "500.702",
        defaultMessage = "일시적인 오류로 영상을 만들지 못했어요. 잠시 후 다시 시도해주세요.",
    ),
    UNKNOWN_INTERNAL_ERROR(
        value = "500.709",
        defaultMessage = "일시적인 오류로 영상을 만들지 못했어요. 잠시 후 다시 시도해주세요.",
    ),
    SERVICE_UNAVAILABLE(
        value = "503.700",
        defaultMessage = "일시적인 오류로 영상을 만들지 못했어요. 잠시 후 다시 시도해주세요.",
    ),
    AUTH_API_TIMEOUT(
        value = "503.701",
        defaultMessage = "일시적인 오류로 영상을 만들지 못했어요. 잠시 후 다시 시도해주세요.",
    ),
    PASS_API_TIMEOUT(
        value = "503.702",
        defaultMessage = "일시적인 오류로 영상을 만들지 못했어요. 잠시 후 다시 시도해주세요.",
    ),
    UUID_API_TIMEOUT(
        value = "503.710",
        defaultMessage = "일시적인 오류로 영상을 만들지 못했어요. 잠시 후 다시 시도해주세요.",
    ),
    PROMPT_API_TIMEOUT(
        value = "503.711",
        defaultMessage = "일시적인 오류로 영상을 만들지 못했어요. 잠시 후 다시 시도해주세요.",
    ),
    TIMECUT_API_TIMEOUT(
        value = "503.712",
        defaultMessage = "일시적인 오류로 영상을 만들지 못했어요. 잠시 후 다시 시도해주세요.",
    ),
    ;

    companion object {
        /**
         * Scans entries in declaration order and compares value exactly. For example, "404.701"
         * gives SCENE_NOT_FOUND, while "404" or " 404.701" gives null.
         */
        fun find(value: String): AiVodErrorCode? {
            return entries.find { it.value == value }
        }
    }
}
