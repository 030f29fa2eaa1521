/*
 * Extension shortcut that returns the list of image variants ImageInfoModelTranslator builds from
 * this DTO.
 */
package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.band.ImageInfoModelDTO
import com.quarania.wvbusiness.domain.model.common.ImageInfoModel

fun ImageInfoModelDTO.toDomain(): List<ImageInfoModel> = ImageInfoModelTranslator.toDomain(this)
