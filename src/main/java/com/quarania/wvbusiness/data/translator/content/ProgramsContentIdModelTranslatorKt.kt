/*
 * Extension shortcut that converts a programs content-id DTO by delegating to the translator
 * object.
 */
package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.content.ProgramsContentIdModelDTO
import com.quarania.wvbusiness.domain.model.content.ProgramsContentIdModel

internal fun ProgramsContentIdModelDTO.toDomain(): ProgramsContentIdModel = ProgramsContentIdModelTranslator.toDomain(this)
