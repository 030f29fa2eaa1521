/*
 * Builds a mix model from its DTO, turning a null index, width or height into 0.
 */
package com.quarania.wvbusiness.data.translator.multiview

import com.quarania.wvbusiness.data.model.multiview.MultiViewMixModelDTO
import com.quarania.wvbusiness.domain.model.multiview.MultiViewMixModel

internal fun MultiViewMixModelDTO.toDomain() = MultiViewMixModel(
    channelId = channelId,
    name = name,
    index = index ?: 0,
    width = width ?: 0,
    height = height ?: 0,
    channelList = (channelList ?: emptyList()).map { it.toDomain() }
)
