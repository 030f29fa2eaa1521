/*
 * Converts a UI-type property DTO to its domain model by copying its uiType value unchanged.
 */
package com.quarania.wvbusiness.data.translator.common

import com.quarania.wvbusiness.data.model.common.UiTypePropertyModelDTO
import com.quarania.wvbusiness.domain.model.common.UiTypePropertyModel

internal fun UiTypePropertyModelDTO.toDomain() =
    UiTypePropertyModel(
        uiType = this.uiType,
    )
