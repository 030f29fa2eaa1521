@file:JvmName("PinkMovieItemListModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.PinkMovieItemListModelDTO
import com.quarania.wvbusiness.domain.model.auth.PinkMovieItemListModel

fun PinkMovieItemListModelDTO.toDomain(): PinkMovieItemListModel = PinkMovieItemListModelTranslator.toDomain(this)
