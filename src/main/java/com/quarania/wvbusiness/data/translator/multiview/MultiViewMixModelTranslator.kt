/*
 * Turns a multi-view response into a list of mix models, building each one with the internal
 * MultiViewMixModelDTO extension in this package.
 */
package com.quarania.wvbusiness.data.translator.multiview

import com.quarania.wvbusiness.data.model.multiview.MultiViewMixResponseDTO
import com.quarania.wvbusiness.domain.model.multiview.MultiViewMixModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object MultiViewMixModelTranslator : DataTranslator<MultiViewMixResponseDTO, List<MultiViewMixModel>> {
    override fun toDomain(dto: MultiViewMixResponseDTO): List<MultiViewMixModel> {
        // A null data block or a null multiViewList returns an empty list instead of failing.
        return dto.data?.multiViewList?.map { it.toDomain() } ?: emptyList()
    }
}
