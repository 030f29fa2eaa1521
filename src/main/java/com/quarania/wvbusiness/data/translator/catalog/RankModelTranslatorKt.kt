@file:JvmName("RankModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.RankModelDTO
import com.quarania.wvbusiness.domain.model.catalog.RankModel

/**
 * Extension shortcut for call sites; the mapping itself lives in RankModelTranslator.
 */
fun RankModelDTO.toDomain(): RankModel = RankModelTranslator.toDomain(this)
