/*
 * Implements CustomerRepository by forwarding each request to a remote or local data source and
 * converting the result. Each network-backed method builds a cold flow. The flow calls the remote
 * source with the injected header and query, maps the DataResponse through a translator into a
 * domain model, and emits it once. The price-change invisible time is read and written
 * synchronously through the local source, which receives the user-defaults provider. The class
 * creates both data sources itself, so only the three providers can be swapped from outside.
 */
package com.quarania.wvbusiness.data.repository.customer

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.customer.CustomerDataSource
import com.quarania.wvbusiness.data.datasource.customer.local.CustomerLocalDataSource
import com.quarania.wvbusiness.data.datasource.customer.remote.CustomerRemoteDataSource
import com.quarania.wvbusiness.data.datasource.toDomain
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.data.network.provier.UserDefaultsProvider
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiHeader
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiQuery
import com.quarania.wvbusiness.data.network.provier.QuaraniaUserDefaultsProvider
import com.quarania.wvbusiness.data.translator.customer.NoticeListModelTranslator
import com.quarania.wvbusiness.data.translator.customer.PriceChangeAgreementStatusModelTranslator
import com.quarania.wvbusiness.data.translator.customer.PriceChangeAgreementStatusResultModelTranslator
import com.quarania.wvbusiness.data.translator.customer.PriceChangeDisagreementStatusResultModelTranslator
import com.quarania.wvbusiness.data.translator.customer.TermsModelTranslator
import com.quarania.wvbusiness.domain.model.customer.NoticeListModel
import com.quarania.wvbusiness.domain.model.customer.PriceChangeAgreementStatusModel
import com.quarania.wvbusiness.domain.model.customer.PriceChangeAgreementStatusResultModel
import com.quarania.wvbusiness.domain.model.customer.PriceChangeDisagreementStatusResultModel
import com.quarania.wvbusiness.domain.model.customer.TermsModel
import com.quarania.wvbusiness.domain.repository.customer.CustomerRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The defaults build the Quarania header, query and user-defaults providers. Callers can pass others,
 * for example in tests.
 */
class CustomerRepositoryImpl(
    private val apiHeader: ApiHeader = QuaraniaApiHeader(),
    private val apiQuery: ApiQuery = QuaraniaApiQuery(),
    private val userDefaultsProvider: UserDefaultsProvider = QuaraniaUserDefaultsProvider()
) : CustomerRepository {
    /**
     * Serves every Flow-returning method. It gets the header and query providers as arguments on
     * each call.
     */
    private val customerRemoteDataSource: CustomerDataSource =
        CustomerRemoteDataSource()
    /**
     * Used only for reading and writing the invisible time, with the user-defaults provider passed
     * in on each call.
     */
    private val customerLocalDataSource: CustomerDataSource =
        CustomerLocalDataSource()

    override fun getNoticeList(
        type: String,
        top: String,
        offset: Int,
        limit: Int,
        orderBy: String
    ): Flow<DataResponse<NoticeListModel>> {
        // Nothing is requested until the flow is collected, and each new collection repeats the
        // remote call. No flowOn is applied, so the call and the translation run on the
        // collector's dispatcher.
        return flow {
            emit(
                customerRemoteDataSource.getNoticeList(
                    type,
                    top,
                    offset,
                    limit,
                    orderBy,
                    apiHeader = apiHeader,
                    apiQuery = apiQuery
                ).toDomain(translator = NoticeListModelTranslator)
            )
        }
    }

    override fun getPriceChangeAgreementStatus(): Flow<DataResponse<PriceChangeAgreementStatusModel>> {
        // flowOn(Dispatchers.IO) runs the remote call and the translation on the IO dispatcher,
        // while the collector still receives the value in its own context.
        return flow {
            emit(
                customerRemoteDataSource.getPriceChangeAgreementStatus(
                    apiHeader = apiHeader,
                    apiQuery = apiQuery
                ).toDomain(translator = PriceChangeAgreementStatusModelTranslator)
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Returns a plain Long with no DataResponse wrapper, so a failure cannot be reported as Fail
     * here. The read runs on the calling thread.
     */
    override fun getPriceChangeInvisibleTime(): Long {
        return customerLocalDataSource.getPriceChangeInvisibleTime(
            userDefaultsProvider = userDefaultsProvider
        )
    }

    override fun getTerms(type: String, version: String): Flow<DataResponse<TermsModel>> {
        // As in getNoticeList, there is no flowOn, so whichever dispatcher collects this flow runs
        // the request.
        return flow {
            emit(
                customerRemoteDataSource.getTerms(
                    type,
                    version,
                    apiHeader = apiHeader,
                    apiQuery = apiQuery
                ).toDomain(translator = TermsModelTranslator)
            )
        }
    }

    override fun updatePriceChangeAgreementStatus(id: String): Flow<DataResponse<PriceChangeAgreementStatusResultModel>> {
        // The flow is cold, so collecting it twice sends the agreement update to the remote source
        // twice.
        return flow {
            emit(
                customerRemoteDataSource.updatePriceChangeAgreementStatus(
                    id = id,
                    apiHeader = apiHeader,
                    apiQuery = apiQuery
                ).toDomain(translator = PriceChangeAgreementStatusResultModelTranslator)
            )
        }.flowOn(Dispatchers.IO)
    }

    override fun updatePriceChangeDisagreementStatus(id: String): Flow<DataResponse<PriceChangeDisagreementStatusResultModel>> {
        // Mirrors the agreement update, but with the disagreement call and its own result
        // translator. Each collection again repeats the remote call on the IO dispatcher.
        return flow {
            emit(
                customerRemoteDataSource.updatePriceChangeDisagreementStatus(
                    id = id,
                    apiHeader = apiHeader,
                    apiQuery = apiQuery
                ).toDomain(translator = PriceChangeDisagreementStatusResultModelTranslator)
            )
        }.flowOn(Dispatchers.IO)
    }

    override fun updatePriceChangeInvisibleTime(time: Long) {
        // Writes through the same local source and provider that getPriceChangeInvisibleTime reads
        // from, so a later read goes through this provider.
        customerLocalDataSource.updatePriceChangeInvisibleTime(
            userDefaultsProvider = userDefaultsProvider,
            time = time
        )
    }
}
