/*
 * Returns the repository's Flow of DataResponse holding a MultiSectionListModel for one API URL.
 * The primary constructor takes any MultiSectionRepository, and the no-argument one binds
 * MultiSectionRepositoryImpl.
 */
package com.quarania.wvbusiness.domain.usecase.multisection

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.multisection.MultiSectionRepositoryImpl
import com.quarania.wvbusiness.domain.model.multisection.MultiSectionListModel
import com.quarania.wvbusiness.domain.repository.multisection.MultiSectionRepository
import kotlinx.coroutines.flow.Flow

class GetMultiSectionUseCase(
    private val _multiSectionRepository: MultiSectionRepository
) {
    constructor() : this(
        MultiSectionRepositoryImpl()
    )

    /**
     * forceUpdate defaults to false, so callers who omit it pass false to getMultiSection; the
     * flow comes back untouched.
     */
    fun execute(apiUrl: String, forceUpdate : Boolean = false): Flow<DataResponse<MultiSectionListModel>> {
        return _multiSectionRepository.getMultiSection(apiUrl, forceUpdate)
    }
}
