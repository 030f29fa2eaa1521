/*
 * Turns the AI VOD data source's responses into cold flows of domain results. Each public method
 * calls the data source once with the shared header and emits exactly one DataResponse. A Success
 * payload is converted from DTO to domain model: a conversion exception becomes Fail, while
 * cancellation propagates. Error and Fail pass through unchanged. Nothing runs until the flow is
 * collected, and each collection repeats the data-source call.
 */
package com.quarania.wvbusiness.data.repository.aivod

import android.os.Build

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.aivod.AiVodDataSource
import com.quarania.wvbusiness.data.datasource.aivod.remote.AiVodRemoteDataSource
import com.quarania.wvbusiness.data.model.aivod.AiVodStreamModelDTO
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.TelephonyNetworkProperty
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiHeader
import com.quarania.wvbusiness.data.network.provier.QuaraniaTelephonyNetworkNetworkProperty
import com.quarania.wvbusiness.data.translator.aivod.AiVodRequestModelTranslator
import com.quarania.wvbusiness.data.translator.aivod.AiVodTimeRequestModelTranslator
import com.quarania.wvbusiness.data.translator.aivod.toDomain
import com.quarania.wvbusiness.domain.model.aivod.AiVodPromptsModel
import com.quarania.wvbusiness.domain.model.aivod.AiVodRequestModel
import com.quarania.wvbusiness.domain.model.aivod.AiVodStreamModel
import com.quarania.wvbusiness.domain.model.aivod.AiVodTimeRequestModel
import com.quarania.wvbusiness.domain.repository.aivod.AiVodRepository

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Every dependency has a production default, so callers may construct it with no arguments or
 * inject substitutes. authType, device and modelId are sent only with the full AI VOD request.
 */
class AiVodRepositoryImpl(
    private val apiHeader: ApiHeader = QuaraniaApiHeader(),
    private val telephonyNetworkProperty: TelephonyNetworkProperty = QuaraniaTelephonyNetworkNetworkProperty(),
    private val dataSource: AiVodDataSource = AiVodRemoteDataSource(),
    private val authType: String = AUTH_TYPE_COOKIE,
    private val device: String = DEVICE_ANDROID,
    private val modelId: String = Build.MODEL,
) : AiVodRepository {

    /**
     * Emits a single value per collection; the prompts call takes only the header, with no request
     * body.
     */
    override fun getAiVodPrompts(): Flow<DataResponse<AiVodPromptsModel>> = flow {
        dataSource.getAiVodPrompts(apiHeader).let { response ->
            when(response) {
                is DataResponse.Success -> {
                    // Translation failures are reported as Fail, cancellation is rethrown
                    val domainResponse: DataResponse<AiVodPromptsModel> = try {
                        DataResponse.Success(response.data.toDomain())
                    } catch (e: CancellationException) {
                        // Rethrowing stops coroutine cancellation from being swallowed and emitted
                        // as a Fail after the collector was cancelled.
                        throw e
                    } catch (e: Exception) {
                        DataResponse.Fail(e)
                    }
                    emit(domainResponse)
                }
                is DataResponse.Error -> {
                    emit(response)
                }
                is DataResponse.Fail -> {
                    emit(response)
                }
            }
        }
    }

    override fun requestAiVod(request: AiVodRequestModel): Flow<DataResponse<AiVodStreamModel>> = flow {
        // The carrier is read when the flow is collected, not when requestAiVod is called, so a
        // flow collected later sends the carrier current at that moment.
        AiVodRequestModelTranslator.toDTO(request, authType, device, modelId, telephonyNetworkProperty.getCarrier()).let { requestVO ->
            dataSource.requestAiVod(requestVO, apiHeader).let { response ->
                when(response) {
                    is DataResponse.Success -> {
                        emit(response.toDomainResponse())
                    }
                    is DataResponse.Error -> {
                        emit(response)
                    }
                    is DataResponse.Fail -> {
                        emit(response)
                    }
                }
            }
        }
    }

    override fun requestAiVodTime(request: AiVodTimeRequestModel): Flow<DataResponse<AiVodStreamModel>> = flow {
        // Unlike requestAiVod, the time request is built from the domain model alone, without auth
        // type, device, model id or carrier.
        AiVodTimeRequestModelTranslator.toDTO(request).let { requestVO ->
            dataSource.requestAiVodTime(requestVO, apiHeader).let { response ->
                when(response) {
                    is DataResponse.Success -> {
                        emit(response.toDomainResponse())
                    }
                    is DataResponse.Error -> {
                        emit(response)
                    }
                    is DataResponse.Fail -> {
                        emit(response)
                    }
                }
            }
        }
    }

    /**
     * Shared by both stream requests so their success handling stays identical; only the
     * DTO-to-domain conversion is guarded.
     */
    private fun DataResponse.Success<AiVodStreamModelDTO>.toDomainResponse(): DataResponse<AiVodStreamModel> {
        return try {
            DataResponse.Success(data.toDomain())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            DataResponse.Fail(e)
        }
    }

    /**
     * These constants serve only as constructor defaults.
     */
    private companion object {
        const val AUTH_TYPE_COOKIE = "cookie"
        const val DEVICE_ANDROID = "android"
    }
}
