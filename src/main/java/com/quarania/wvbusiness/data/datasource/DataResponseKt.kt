/*
 * Converts data-layer responses into domain responses. Only a Success payload goes through a
 * translator. Error and Fail are rebuilt with the same fields, so failures pass unchanged through
 * the mapping.
 */
@file:JvmName("DataResponseKt")

package com.quarania.wvbusiness.data.datasource

import com.quarania.wvbusiness.data.model.band.ListModelDTO
import com.quarania.wvbusiness.data.translator.band.ListModelTranslator
import com.quarania.wvbusiness.definition.celltype.BandType
import com.quarania.wvbusiness.domain.model.band.ListModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

/**
 * Error and Fail are recreated only to retype them as DataResponse<R>. The translator runs for
 * Success alone.
 */
fun <T: Any, R: Any> DataResponse<T>.toDomain(translator: DataTranslator<T, R>): DataResponse<R> =
    when(val response = this@toDomain) {
        is DataResponse.Success -> DataResponse.Success(translator.toDomain(response.data))
        is DataResponse.Error -> DataResponse.Error(response.errorCode, response.errorMessage, response.resultOptional)
        is DataResponse.Fail -> DataResponse.Fail(response.exception)
    }

/**
 * Same mapping as the generic form, but the band type is passed to the translator along with the
 * DTO.
 */
fun DataResponse<ListModelDTO>.toDomain(listModelTranslator: ListModelTranslator, bandType: BandType): DataResponse<ListModel> =
    when(val response = this@toDomain) {
        is DataResponse.Success -> DataResponse.Success(listModelTranslator.toDomain(response.data, bandType))
        is DataResponse.Error -> DataResponse.Error(response.errorCode, response.errorMessage, response.resultOptional)
        is DataResponse.Fail -> DataResponse.Fail(response.exception)
    }
