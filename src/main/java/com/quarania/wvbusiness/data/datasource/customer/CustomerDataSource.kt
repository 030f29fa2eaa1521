/*
 * Declares the contract for customer data. Notices, terms and price-change agreement status are
 * fetched or updated per call with an ApiHeader and ApiQuery. The price-change invisible time is
 * read and written through a UserDefaultsProvider instead. Local and remote classes implement it
 * side by side.
 */
package com.quarania.wvbusiness.data.datasource.customer

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.model.customer.NoticeListModelDTO
import com.quarania.wvbusiness.data.model.customer.PriceChangeAgreementStatusModelDTO
import com.quarania.wvbusiness.data.model.customer.PriceChangeAgreementStatusResultModelDTO
import com.quarania.wvbusiness.data.model.customer.PriceChangeDisagreementStatusResultModelDTO
import com.quarania.wvbusiness.data.model.customer.TermsModelDTO
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.data.network.provier.UserDefaultsProvider

interface CustomerDataSource {

    /**
     * Paging is given as an offset plus a limit, and orderBy is passed through as a plain string
     * for the implementing source to use.
     */
    fun getNoticeList(
        type: String,
        top: String,
        offset: Int,
        limit: Int,
        orderBy: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<NoticeListModelDTO>

    fun getTerms(
        type: String,
        version: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<TermsModelDTO>

    fun getPriceChangeAgreementStatus(
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<PriceChangeAgreementStatusModelDTO>

    /**
     * The agreement and disagreement updates each take the id of the record to change, and each
     * returns its own result DTO.
     */
    fun updatePriceChangeAgreementStatus(
        id: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<PriceChangeAgreementStatusResultModelDTO>

    fun updatePriceChangeDisagreementStatus(
        id: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<PriceChangeDisagreementStatusResultModelDTO>

    /**
     * In CustomerLocalDataSource, a time written here is the value that
     * getPriceChangeInvisibleTime reads back, because both use the same stored key.
     */
    fun updatePriceChangeInvisibleTime(
        userDefaultsProvider: UserDefaultsProvider,
        time: Long
    )

    fun getPriceChangeInvisibleTime(
        userDefaultsProvider: UserDefaultsProvider
    ): Long

}
