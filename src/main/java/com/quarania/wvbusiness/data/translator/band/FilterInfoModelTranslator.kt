/*
 * Builds the domain FilterInfoModel from its DTO. The scalar fields are copied, and each nested
 * filter is translated through the FilterModelDTO extension, which in turn translates its items.
 */
package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.band.FilterInfoModelDTO
import com.quarania.wvbusiness.data.model.band.FilterModelDTO
import com.quarania.wvbusiness.domain.model.common.FilterInfoModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object FilterInfoModelTranslator : DataTranslator<FilterInfoModelDTO, FilterInfoModel> {
    override fun toDomain(dto: FilterInfoModelDTO): FilterInfoModel {
        return dto.run {
            // A null filterList stays null rather than becoming empty; a present list becomes a
            // fresh mutable list.
            FilterInfoModel(
                title = title,
                baseApi = baseApi,
                defaultApiParameter = defaultApiParameter,
                addCommonParams = addCommonParams,
                addCredential = addCredential,
                filterList = filterList?.map(FilterModelDTO::toDomain)?.toMutableList()
            )
        }
    }
}
