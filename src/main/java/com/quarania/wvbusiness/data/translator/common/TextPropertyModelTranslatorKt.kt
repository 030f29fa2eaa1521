/*
 * Converts a text property DTO to its domain model by copying its text unchanged.
 */
package com.quarania.wvbusiness.data.translator.common

import com.quarania.wvbusiness.data.model.common.TextPropertyModelDTO
import com.quarania.wvbusiness.domain.model.common.TextPropertyModel

internal fun TextPropertyModelDTO.toDomain() =
    TextPropertyModel(
        text = this.text,
    )
