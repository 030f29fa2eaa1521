/*
 * Keeps the price-change invisible time on the device. updatePriceChangeInvisibleTime writes the
 * given Long through the caller's UserDefaultsProvider, and getPriceChangeInvisibleTime reads it
 * back under the same key. The provider is passed in on each call rather than held, so the class
 * keeps no state of its own and the value lives only in that provider.
 */
package com.quarania.wvbusiness.data.datasource.customer.local

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.customer.CustomerDataSource
import com.quarania.wvbusiness.data.model.customer.NoticeListModelDTO
import com.quarania.wvbusiness.data.model.customer.PriceChangeAgreementStatusModelDTO
import com.quarania.wvbusiness.data.model.customer.PriceChangeAgreementStatusResultModelDTO
import com.quarania.wvbusiness.data.model.customer.PriceChangeDisagreementStatusResultModelDTO
import com.quarania.wvbusiness.data.model.customer.TermsModelDTO
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.data.network.provier.UserDefaultsProvider

/**
 * Holds no fields; each method works only on the arguments it is given.
 */
class CustomerLocalDataSource : CustomerDataSource {
    override fun getNoticeList(
        type: String,
        top: String,
        offset: Int,
        limit: Int,
        orderBy: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<NoticeListModelDTO> {

        TODO("Not yet implemented")
    }

    override fun getPriceChangeAgreementStatus(
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<PriceChangeAgreementStatusModelDTO> {

        TODO("Not yet implemented")
    }

    /**
     * Stores the time as given, with no range check or conversion.
     */
    override fun updatePriceChangeInvisibleTime(
        userDefaultsProvider: UserDefaultsProvider,
        time: Long
    ) {
        // This key string must stay identical to the one read in getPriceChangeInvisibleTime, or
        // stored times would no longer be found.
        userDefaultsProvider.putLong("price_change_agreement_disagree_time", time)
    }

    override fun getPriceChangeInvisibleTime(
        userDefaultsProvider: UserDefaultsProvider
    ): Long {
        // Returns whatever Long the provider holds for the key. What comes back when nothing has
        // been stored is decided by UserDefaultsProvider.getLong.
        return userDefaultsProvider.getLong("price_change_agreement_disagree_time")
    }

    override fun getTerms(
        type: String,
        version: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<TermsModelDTO> {

        TODO("Not yet implemented")
    }

    override fun updatePriceChangeAgreementStatus(
        id: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<PriceChangeAgreementStatusResultModelDTO> {

        TODO("Not yet implemented")
    }

    override fun updatePriceChangeDisagreementStatus(
        id: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<PriceChangeDisagreementStatusResultModelDTO> {

        TODO("Not yet implemented")
    }
}
