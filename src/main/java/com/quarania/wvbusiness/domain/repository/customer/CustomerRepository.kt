/*
 * Declares customer data: terms by type and version, paged notice lists, and the price-change
 * agreement and disagreement calls. Those calls return a Flow of DataResponse, while the
 * price-change invisible time is read and written synchronously as a Long.
 */
package com.quarania.wvbusiness.domain.repository.customer

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.customer.NoticeListModel
import com.quarania.wvbusiness.domain.model.customer.PriceChangeAgreementStatusModel
import com.quarania.wvbusiness.domain.model.customer.PriceChangeAgreementStatusResultModel
import com.quarania.wvbusiness.domain.model.customer.PriceChangeDisagreementStatusResultModel
import com.quarania.wvbusiness.domain.model.customer.TermsModel
import kotlinx.coroutines.flow.Flow

interface CustomerRepository {

    fun getTerms(type: String, version: String): Flow<DataResponse<TermsModel>>
    fun getNoticeList(
        type: String,
        top: String,
        offset: Int,
        limit: Int,
        orderBy: String
    ): Flow<DataResponse<NoticeListModel>>

    fun getPriceChangeAgreementStatus(): Flow<DataResponse<PriceChangeAgreementStatusModel>>
    /**
     * Agreement and disagreement take the same id parameter but return separate result models.
     */
    fun updatePriceChangeAgreementStatus(
        id: String
    ): Flow<DataResponse<PriceChangeAgreementStatusResultModel>>

    fun updatePriceChangeDisagreementStatus(
        id: String
    ): Flow<DataResponse<PriceChangeDisagreementStatusResultModel>>

    /**
     * Plain synchronous read, paired with updatePriceChangeInvisibleTime below, which returns
     * nothing.
     */
    fun getPriceChangeInvisibleTime(): Long

    fun updatePriceChangeInvisibleTime(time: Long)
}
