package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.content.EventContentsModelDTO
import com.quarania.wvbusiness.domain.model.content.EventContentsModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

/**
 * Its type parameters are lists, so input and output keep the same size and order.
 */
object EventContentsModelTranslator : DataTranslator<List<EventContentsModelDTO>, List<EventContentsModel>> {
    override fun toDomain(dtoList: List<EventContentsModelDTO>): List<EventContentsModel> {
        return dtoList.map {
            EventContentsModel(
                type = it.type,
                pageCount = it.pageCount ?: 0,
                count = it.count ?: 0,
                isNextPageGroup = it.isNextPageGroup,
                list = it.list?.map { itemDto ->
                    itemDto.toDomain()
                }?.toMutableList() ?: mutableListOf()
            )
        }
    }
}
