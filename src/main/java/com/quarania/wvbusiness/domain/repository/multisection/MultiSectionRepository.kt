/*
 * Declares one call that fetches a multi-section list from a caller-given API URL, with
 * forceUpdate passed through as a flag.
 */
package com.quarania.wvbusiness.domain.repository.multisection

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.multisection.MultiSectionListModel
import kotlinx.coroutines.flow.Flow

interface MultiSectionRepository {
    /**
     * 멀티 섹션
     */
    fun getMultiSection(apiUrl: String, forceUpdate: Boolean): Flow<DataResponse<MultiSectionListModel>>
}
