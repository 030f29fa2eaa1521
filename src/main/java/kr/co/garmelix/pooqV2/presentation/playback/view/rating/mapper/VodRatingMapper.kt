/*
 * Turns a VOD contents response into a RatingInfo through an extension function. Grades become
 * flags through RatingUtil.hasRating and the age goes through RatingUtil.parseAge. The private
 * toContentType picks the content type from the response's type string.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.rating.mapper

import com.quarania.wvbusiness.definition.ContentType
import kr.co.garmelix.pooqV2.data.model.ResponseVodContents
import kr.co.garmelix.pooqV2.presentation.playback.view.rating.model.RatingInfo
import kr.co.garmelix.pooqV2.presentation.playback.view.rating.util.RatingUtil

object VodRatingMapper {
    /**
     * Grade and age handling use the same RatingUtil calls as the movie mapper, so both give
     * comparable RatingInfo.
     */
    fun ResponseVodContents.toRatingInfo(): RatingInfo {
        // Unlike the movie mapper, channel name and release date come from the response. contentType
        // depends on type.
        return RatingInfo(
            isRatingSubject = RatingUtil.hasRating(subjectgrade),
            isRatingSexual = RatingUtil.hasRating(sexgrade),
            isRatingViolence = RatingUtil.hasRating(violencegrade),
            isRatingDialog = RatingUtil.hasRating(dialoguegrade),
            isRatingHorror = RatingUtil.hasRating(horrorgrade),
            isRatingDrug = RatingUtil.hasRating(druggrade),
            isRatingImitation = RatingUtil.hasRating(imitationgrade),
            contentType = toContentType(type),
            kmrbCode = kmrbcode,
            targetAge = RatingUtil.parseAge(targetage),
            channelName = channelname,
            releaseDate = releasedate
        )
    }

    /**
     * Only the exact string "onair" yields the QVOD type. Any other value falls back to VOD,
     * including an empty string or a different letter case.
     */
    private fun toContentType(type: String): String {
        return when (type) {
            "onair" -> ContentType.QVOD.type
            else -> ContentType.VOD.type
        }
    }
}
