package kr.co.garmelix.pooqV2.presentation.playback.view.rating.util

import android.text.TextUtils

/**
 * hasRating treats null, empty and "0" as no rating.
 */
object RatingUtil {

    /** 값이 비어 있지 않고 "0"이 아닌 경우 true */
    fun hasRating(kmrbCode: String?): Boolean =
        !kmrbCode.isNullOrEmpty() && "0" != kmrbCode

    /** 연령 문자열을 정수로 파싱. 빈 문자열, "all", 숫자가 아닌 값이면 0 반환. */
    fun parseAge(age: String): Int =
        if (age.isEmpty() || "all" == age || !TextUtils.isDigitsOnly(age))
            /**
             * "all" maps to 0, the same bucket that getAgeLabel shows as all ages.
             */
            0
        else
            age.toInt()
}
