/*
 * Holds a video's rating flags, KMRB code, target age and release details, and turns them into
 * Korean HTML warning text or an age label.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.rating.model

/**
 * 영상 등급 정보를 보관하는 모델.
 */
data class RatingInfo(
    var isRatingSubject: Boolean = false,
    var isRatingSexual: Boolean = false,
    var isRatingViolence: Boolean = false,
    var isRatingDialog: Boolean = false,
    var isRatingHorror: Boolean = false,
    var isRatingDrug: Boolean = false,
    var isRatingImitation: Boolean = false,
    var contentType: String = "",
    var kmrbCode: String = "",
    var targetAge: Int = 0,
    var channelName: String = "",
    var releaseDate: String = ""
) {

    /** 등급 경고 문구(HTML) 생성 */
    fun buildWarningHtml(isAdult: Boolean): String = if (isAdult) {
        "이 비디오물은 <font color=red>청소년 관람불가 등급</font>으로<br>" +
        "만 19세 미만의 청소년은 시청할 수 없습니다."
    } else {
        "이 영상물은 <font color=red>19세 이상 시청가 등급</font>으로<br>" +
        "19세 미만의 청소년이 시청하기에 부적절한 내용을 포함하고 있습니다.<br>" +
        "19세 미만의 청소년은 시청할 수 없습니다."
    }

    /**
     * Only tests for emptiness, so a code of "0" still counts as present here, unlike
     * RatingUtil.hasRating.
     */
    fun hasKmrbCode(): Boolean = kmrbCode.isNotEmpty()

    /**
     * Ranges are checked in order, so 16 maps to "15세 이상" and 18 or more maps to "19세 이상". A
     * negative age matches no range and yields an empty string.
     */
    fun getAgeLabel(age: Int): String = when {
        age in 0..6   -> "모든 연령"
        age in 7..11  -> "7세 이상"
        age in 12..14 -> "12세 이상"
        age in 15..17 -> "15세 이상"
        age >= 18     -> "19세 이상"
        else          -> ""
    }

    companion object
}
