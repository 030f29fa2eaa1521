package com.quarania.wvbusiness.definition

/**
 * type holds the snake_case key; no string lookup is defined here.
 */
enum class PreExecuteType(val type: String) {
    TOAST("toast"), //토스트 출력
    CHECK_ADULT("check_adult"), //성인여부 체크
}
