package com.quarania.wvbusiness.data.translator.multiview

import com.quarania.wvbusiness.data.model.multiview.MultiChannelResponseDTO
import com.quarania.wvbusiness.domain.model.multiview.MultiChannelModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object MultiChannelModelTranslator : DataTranslator<MultiChannelResponseDTO, List<MultiChannelModel>> {
    override fun toDomain(dto: MultiChannelResponseDTO): List<MultiChannelModel> {
        // If either the data block or the channel list is missing, the result is an empty list,
        // never null.
        return dto.data?.channelList?.map { it.toDomain() } ?: emptyList()
    }
}
