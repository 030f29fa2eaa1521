@file:JvmName("PinkMovieItemModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.PinkMovieItemModelDTO
import com.quarania.wvbusiness.domain.model.auth.PinkMovieItemModel

fun PinkMovieItemModelDTO.toDomain(): PinkMovieItemModel = PinkMovieItemModelTranslator.toDomain(this)
