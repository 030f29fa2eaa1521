@file:JvmName("GradeInfoModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.content.GradeInfoModelDTO
import com.quarania.wvbusiness.domain.model.content.GradeInfoModel

/**
 * Extension shortcut for call sites; the mapping lives in GradeInfoModelTranslator.
 */
fun GradeInfoModelDTO.toDomain(): GradeInfoModel = GradeInfoModelTranslator.toDomain(this)
