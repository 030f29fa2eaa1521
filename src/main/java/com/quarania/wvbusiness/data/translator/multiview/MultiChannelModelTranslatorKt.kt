/*
 * Maps one channel DTO, field by field, into the domain channel model, copying most values
 * unchanged.
 */
package com.quarania.wvbusiness.data.translator.multiview

import com.quarania.wvbusiness.data.model.multiview.MultiChannelModelDTO
import com.quarania.wvbusiness.domain.model.multiview.MultiChannelModel
import com.quarania.wvbusiness.domain.model.multiview.MultiChannelTagModel

/**
 * Only index gets a default: a null index becomes 0, while the other fields pass through exactly
 * as the DTO holds them.
 */
fun MultiChannelModelDTO.toDomain(): MultiChannelModel = MultiChannelModel(
    channelId = this.channelId,
    name = this.name,
    index = this.index ?: 0,
    thumbnailUrl = this.thumbnailUrl,
    logoImage = this.logoImage,
    programTitle = this.programTitle,
    programStartTime = this.programStartTime,
    programEndTime = this.programEndTime,
    layoutX = this.layoutX,
    layoutY = this.layoutY,
    width = this.width,
    height = this.height,
    tag = this.tag?.let {
        // A tag model is built only when the DTO carries a tag, so a null tag leaves tag null
        // rather than making an empty tag.
        MultiChannelTagModel(
            live = it.live
        )
    },
)
