/*
 * Sends one click-tracking request for a URL on the IO dispatcher and emits its result as a single
 * DataResponse. Any exception, such as an unparseable URL or a failed check, becomes
 * DataResponse.Fail instead of escaping the flow.
 */
package com.quarania.wvbusiness.data.repository.ssai

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.ssai.SsaiClickTrackingDataSource
import com.quarania.wvbusiness.data.datasource.ssai.SsaiClickTrackingRemoteDataSource
import com.quarania.wvbusiness.domain.repository.ssai.SsaiClickTrackingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.util.concurrent.CancellationException

class SsaiClickTrackingRepositoryImpl(
    private val source: SsaiClickTrackingDataSource = SsaiClickTrackingRemoteDataSource()
) : SsaiClickTrackingRepository {

    override fun requestClickTracking(url: String): Flow<DataResponse<Unit>> = flow {
        emit(
            try {
                val httpUrl = requireNotNull(url.toHttpUrlOrNull())
                // The request goes ahead only when both username and password are empty; otherwise require
                // throws, and the result becomes Fail.
                require(httpUrl.username.isEmpty() && httpUrl.password.isEmpty())
                source.requestClickTracking(httpUrl.toString())
            } catch (cancellation: CancellationException) {
                // Rethrown so that cancellation still stops the coroutine instead of being turned
                // into Fail.
                throw cancellation
            } catch (exception: Exception) {
                DataResponse.Fail(exception)
            }
        )
    }.flowOn(Dispatchers.IO)
}
