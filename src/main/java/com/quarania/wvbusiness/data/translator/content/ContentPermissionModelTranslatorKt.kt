@file:JvmName("ContentPermissionModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.content.ContentPermissionModelDTO
import com.quarania.wvbusiness.domain.model.content.ContentPermissionModel

/**
 * Extension shortcut for call sites; the mapping lives in ContentPermissionModelTranslator.
 */
fun ContentPermissionModelDTO.toDomain(): ContentPermissionModel = ContentPermissionModelTranslator.toDomain(this)
