package com.quarania.wvbusiness.data.translator.commerce

import com.quarania.wvbusiness.data.model.commerce.CommerceContainerModelDTO
import com.quarania.wvbusiness.data.model.commerce.DetailBandContainerModelDTO
import com.quarania.wvbusiness.data.model.commerce.DetailBandTitleModelDTO
import com.quarania.wvbusiness.domain.model.commerce.CommerceContainerModel
import com.quarania.wvbusiness.domain.model.commerce.DetailBandContainerModel
import com.quarania.wvbusiness.domain.model.commerce.DetailBandTitleModel
import com.quarania.wvbusiness.data.translator.catalog.toDomain as toDomainAction
import com.quarania.wvbusiness.data.translator.common.toDomain as toDomainCommon

internal fun CommerceContainerModelDTO.toDomain(): CommerceContainerModel = CommerceContainerModelTranslator.toDomain(this)

internal fun DetailBandTitleModelDTO.toDomain(): DetailBandTitleModel =
    DetailBandTitleModel(
        type = type,
        property = property?.toDomainCommon(),
    )

/**
 * The action list and the context-action list are each mapped element by element, and a null list
 * stays null.
 */
internal fun DetailBandContainerModelDTO.toDomain(): DetailBandContainerModel =
    DetailBandContainerModel(
        type = type,
        property = property?.toDomainCommon(),
        actionList = actionList?.map { it.toDomainAction() },
        contextActionList = contextActionList?.map { it.toDomainAction() },
    )
