/*
 * Turns a movie response into a RatingInfo through an extension function on ResponseMovieID. Each
 * of the seven grade fields becomes a flag through RatingUtil.hasRating, and the target age goes
 * through RatingUtil.parseAge.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.rating.mapper

import com.quarania.wvbusiness.definition.ContentType
import kr.co.garmelix.pooqV2.data.model.ResponseMovieID
import kr.co.garmelix.pooqV2.presentation.playback.view.rating.model.RatingInfo
import kr.co.garmelix.pooqV2.presentation.playback.view.rating.util.RatingUtil

object MovieRatingMapper {
    fun ResponseMovieID.toRatingInfo(): RatingInfo {
        // The content type is always the movie type and kmrbcode is copied unchanged. Channel name
        // and release date are fixed to empty strings rather than read from the response.
        return RatingInfo(
            isRatingSubject = RatingUtil.hasRating(subjectgrade),
            isRatingSexual = RatingUtil.hasRating(sexgrade),
            isRatingViolence = RatingUtil.hasRating(violencegrade),
            isRatingDialog = RatingUtil.hasRating(dialoguegrade),
            isRatingHorror = RatingUtil.hasRating(horrorgrade),
            isRatingDrug = RatingUtil.hasRating(druggrade),
            isRatingImitation = RatingUtil.hasRating(imitationgrade),
            contentType = ContentType.MOVIE.type,
            kmrbCode = kmrbcode,
            targetAge = RatingUtil.parseAge(targetAge),
            channelName = "",
            releaseDate = ""
        )
    }
}
