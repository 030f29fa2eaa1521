package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.content.VodContentModelDTO
import com.quarania.wvbusiness.domain.model.content.VodContentModel

/**
 * Returns a background only when neither horizontal logo is non-empty and the vertical Y logo is;
 * any horizontal logo leaves the background null.
 */
internal fun VodContentModelDTO.backgroundImage(): String? {
    return when {
        seasonHorizontalLogoYImage?.isNotEmpty() == true -> null
        seasonHorizontalLogoNImage?.isNotEmpty() == true -> null
        seasonVerticalLogoYImage?.isNotEmpty() == true -> seasonVerticalLogoYImage
        else -> null
    }
}

/**
 * Takes the first non-empty value among horizontal Y, horizontal N, vertical Y, then program
 * image; empty strings are skipped like nulls.
 */
internal fun VodContentModelDTO.foregroundImage(): String? {
    return when {
        seasonHorizontalLogoYImage?.isNotEmpty() == true -> seasonHorizontalLogoYImage
        seasonHorizontalLogoNImage?.isNotEmpty() == true -> seasonHorizontalLogoNImage
        seasonVerticalLogoYImage?.isNotEmpty() == true -> seasonVerticalLogoYImage
        programImage?.isNotEmpty() == true -> programImage
        else -> null
    }
}

fun VodContentModelDTO.toDomain(): VodContentModel = VodContentModelTranslator.toDomain(this)
