/*
 * Serves customer data from HTTP services. Each method asks NetworkClient for a client set up with
 * a base address and the caller's ApiHeader and ApiQuery, creates a CustomerApi from it, and calls
 * the matching endpoint. chain() then turns the result into a DataResponse. Notices and terms go
 * to one base address, while the price-change agreement calls go to a separate store address. The
 * class holds no state between calls.
 */
package com.quarania.wvbusiness.data.datasource.customer.remote

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.customer.CustomerDataSource
import com.quarania.wvbusiness.data.model.customer.NoticeListModelDTO
import com.quarania.wvbusiness.data.model.customer.PriceChangeAgreementStatusModelDTO
import com.quarania.wvbusiness.data.model.customer.PriceChangeAgreementStatusResultModelDTO
import com.quarania.wvbusiness.data.model.customer.PriceChangeDisagreementStatusResultModelDTO
import com.quarania.wvbusiness.data.model.customer.TermsModelDTO
import com.quarania.wvbusiness.data.network.api.customer.CustomerApi
import com.quarania.wvbusiness.data.network.client.NetworkClient
import com.quarania.wvbusiness.data.network.client.chain
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.data.network.provier.UserDefaultsProvider

class CustomerRemoteDataSource : CustomerDataSource {
    override fun getNoticeList(
        type: String,
        top: String,
        offset: Int,
        limit: Int,
        orderBy: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<NoticeListModelDTO> {
        // Header and query are handed to the client here rather than to the endpoint, so each
        // request carries the values passed to this call. The paging and ordering arguments go to
        // the endpoint unchanged.
        return NetworkClient.provideNetworkClient("https://apis.service.example/", apiHeader, apiQuery)
            .create(CustomerApi::class.java)
            .getNoticeList(type, top, offset, limit, orderBy)
            .chain()
    }

    override fun getTerms(
        type: String,
        version: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<TermsModelDTO> {
        // Uses the same base address as getNoticeList; type and version are passed through without
        // checks.
        return NetworkClient.provideNetworkClient("https://apis.service.example/", apiHeader, apiQuery)
            .create(CustomerApi::class.java)
            .getTerms(type, version)
            .chain()
    }

    override fun getPriceChangeAgreementStatus(
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<PriceChangeAgreementStatusModelDTO> {
        // The endpoint takes no arguments of its own, so the request is shaped only by the header
        // and query given to the client.
        return NetworkClient.provideNetworkClient("https://store-api.service.example/", apiHeader, apiQuery)
            .create(CustomerApi::class.java)
            .getPriceChangeAgreementStatus()
            .chain()
    }

    override fun updatePriceChangeAgreementStatus(
        id: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<PriceChangeAgreementStatusResultModelDTO> {
        // The id goes to the endpoint unchanged. The disagreement call below uses the same store
        // address and shape, but a different endpoint and result type.
        return NetworkClient.provideNetworkClient("https://store-api.service.example/", apiHeader, apiQuery)
            .create(CustomerApi::class.java)
            .updatePriceChangeAgreementStatus(id)
            .chain()
    }

    override fun updatePriceChangeDisagreementStatus(
        id: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<PriceChangeDisagreementStatusResultModelDTO> {
        // chain() converts the endpoint's result into the DataResponse returned here, so error
        // handling for this update is whatever chain() does.
        return NetworkClient.provideNetworkClient("https://store-api.service.example/", apiHeader, apiQuery)
            .create(CustomerApi::class.java)
            .updatePriceChangeDisagreementStatus(id)
            .chain()
    }

    override fun updatePriceChangeInvisibleTime(
        userDefaultsProvider: UserDefaultsProvider,
        time: Long
    ) {
        TODO("Not yet implemented")
    }

    override fun getPriceChangeInvisibleTime(
        userDefaultsProvider: UserDefaultsProvider
    ): Long {
        TODO("Not yet implemented")
    }

}
