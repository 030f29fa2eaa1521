package kr.co.garmelix.pooqV2.presentation.playback.view.rating.mapper

import com.quarania.wvbusiness.definition.ContentType
import kr.co.garmelix.pooqV2.data.model.ResponseMovieID
import kr.co.garmelix.pooqV2.presentation.playback.view.rating.model.RatingInfo
import kr.co.garmelix.pooqV2.presentation.playback.view.rating.util.RatingUtil

object MovieRatingMapper {
    fun ResponseMovieID.toRatingInfo(): RatingInfo {
        // Movie responses always get ContentType.MOVIE. channelName and releaseDate are always
        // empty strings.
        return RatingInfo(
            hasGenreRating = RatingUtil.hasRating(subjectgrade),
            hasSexRating = RatingUtil.hasRating(sexgrade),
            hasViolenceRating = RatingUtil.hasRating(violencegrade),
            hasDialogRating = RatingUtil.hasRating(dialoguegrade),
            hasFearRating = RatingUtil.hasRating(horrorgrade),
            hasDrugRating = RatingUtil.hasRating(druggrade),
            hasImitationRating = RatingUtil.hasRating(imitationgrade),
            kmrbType = ContentType.MOVIE.type,
            kmrbcode = kmrbcode,
            targetAgeFlag = RatingUtil.parseAge(targetAge),
            channelName = "",
            releaseDate = ""
        )
    }
}
