@file:JvmName("MovieContentModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.content.MovieContentModelDTO
import com.quarania.wvbusiness.definition.ContentTabType
import com.quarania.wvbusiness.domain.model.content.LandingTabModel
import com.quarania.wvbusiness.domain.model.content.MovieContentModel

// A background image is only used when the vertical logo is the sole logo available
internal fun backgroundImage(dto: MovieContentModelDTO): String? {
    return if (dto.movieGroupHorizontalLogoYImage?.isNotEmpty() == true) {
        null
    } else if (dto.movieGroupHorizontalLogoNImage?.isNotEmpty() == true) {
        null
    } else if (dto.movieGroupVerticalLogoYImage?.isNotEmpty() == true) {
        dto.movieGroupVerticalLogoYImage
    } else {
        null
    }
}

/**
 * Picks the first non-empty value among horizontal logo Y, horizontal logo N, vertical logo Y and
 * then dto.image. Only this function falls back to image, so a DTO with no logos gets a null
 * background but can still have a foreground.
 */
internal fun foregroundImage(dto: MovieContentModelDTO): String? {
    return if (dto.movieGroupHorizontalLogoYImage?.isNotEmpty() == true) {
        dto.movieGroupHorizontalLogoYImage
    } else if (dto.movieGroupHorizontalLogoNImage?.isNotEmpty() == true) {
        dto.movieGroupHorizontalLogoNImage
    } else if (dto.movieGroupVerticalLogoYImage?.isNotEmpty() == true) {
        dto.movieGroupVerticalLogoYImage
    } else if (dto.image?.isNotEmpty() == true) {
        dto.image
    } else {
        null
    }
}

/**
 * Adds the related tab first and the series tab second, each only when its counts are positive. A
 * null countInfo gives an empty list. Example: typeP 0, typeA 2 and totalSeries 3 give RELATED
 * then SERIES, and both paths embed movieId.
 */
internal fun landingTabModelList(dto: MovieContentModelDTO): List<LandingTabModel> {
    return mutableListOf<LandingTabModel>().also {
        dto.countInfo?.apply {
            if (typeP + typeA > 0) {
                it.add(
                    LandingTabModel(
                        type = ContentTabType.RELATED,
                        path = "/fz/movie/related/${dto.movieId}/contents"
                    )
                )
            }

            if (totalSeries > 0) {
                it.add(
                    LandingTabModel(
                        type = ContentTabType.SERIES,
                        path = "/fz/movie/series/${dto.movieId}/contents"
                    )
                )
            }
        }
    }
}

fun MovieContentModelDTO.toDomain(): MovieContentModel {
    return MovieContentModelTranslator.toDomain(this)
}
