/*
 * Extension letting a band list response convert to PopularListModel through
 * PopularListModelTranslator.
 */
package com.quarania.wvbusiness.data.translator.search

import com.quarania.wvbusiness.data.model.band.ListModelDTO
import com.quarania.wvbusiness.domain.model.search.PopularListModel

fun ListModelDTO.toDomain(): PopularListModel {
    return PopularListModelTranslator.toDomain(this)
}
