/*
 * Builds a tracking URL from a manifest URL by matching its path against PATH. It also fetches
 * tracking snapshots as single-value flows that run on Dispatchers.IO. requestTracking wraps
 * getSnapshot, which calls the data source and converts a successful DTO with
 * SsaiTrackingTranslator. Any exception other than cancellation becomes DataResponse.Fail.
 */
package com.quarania.wvbusiness.data.repository.ssai

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.ssai.SsaiTrackingDataSource
import com.quarania.wvbusiness.data.datasource.ssai.SsaiTrackingRemoteDataSource
import com.quarania.wvbusiness.data.translator.ssai.SsaiTrackingTranslator
import com.quarania.wvbusiness.domain.model.ssai.SsaiTrackingModel
import com.quarania.wvbusiness.domain.repository.ssai.SsaiTrackingRepository

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Derives SSAI tracking URLs from manifest URLs and requests their tracking snapshots.
 * A manifest path `/v1/manifest/{hash}/{id}/{uuid}/{name}.m3u8` maps to the tracking path
 * `/v1/tracking/{hash}/{id}/{uuid}` on the same host.
 */
class SsaiTrackingRepositoryImpl(
    private val dataSource: SsaiTrackingDataSource = SsaiTrackingRemoteDataSource(),
) : SsaiTrackingRepository {

    private suspend fun getSnapshot(endpoint: String): DataResponse<SsaiTrackingModel> {
        // If toHttpUrlOrNull yields null for the endpoint, requireNotNull throws IllegalArgumentException,
        // which requestTracking catches and emits as DataResponse.Fail.
        val url = requireNotNull(endpoint.toHttpUrlOrNull())
        // Drop the nextToken query parameter (in either casing) before requesting.
        val tracking = dataSource.requestTracking(
            url.newBuilder().removeAllQueryParameters("nextToken").removeAllQueryParameters("NextToken").build().toString(),
        )
        // Only Success carries data that needs translating, so Fail and Error are returned
        // unchanged.
        return when (tracking) {
            is DataResponse.Success ->
                DataResponse.Success(SsaiTrackingTranslator.toDomain(tracking.data))
            is DataResponse.Fail -> tracking
            is DataResponse.Error -> tracking
        }
    }

    override fun getTrackingUrl(mediaUrl: String): String? {
        val url = mediaUrl.toHttpUrlOrNull() ?: return null
        // This returns null when toHttpUrlOrNull gives null or when url.encodedPath does not fully match PATH, so a
        // manifest whose hash or UUID uses uppercase hex gets no tracking URL.
        val match = PATH.matchEntire(url.encodedPath) ?: return null
        val (vendor, advertiser, instanceId) = match.destructured
        return url.newBuilder()
            .encodedPath("/v1/tracking/$vendor/$advertiser/$instanceId")
            .query(null)
            .fragment(null)
            .build()
            .toString()
    }

    override fun requestTracking(trackingUrl: String): Flow<DataResponse<SsaiTrackingModel>> = flow {
        val response: DataResponse<SsaiTrackingModel> = try {
            getSnapshot(trackingUrl)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            DataResponse.Fail(exception)
        }
        when (response) {
            is DataResponse.Success -> emit(response)
            is DataResponse.Error -> emit(response)
            is DataResponse.Fail -> emit(response)
        }
    }.flowOn(Dispatchers.IO)

    companion object {
        // Group one is exactly 40 lowercase hex characters, group two is any non-empty segment
        // without a slash, and group three is a lowercase hyphenated UUID; the last segment must
        // end in .m3u8.
        private val PATH = Regex(
            "^/v1/manifest/([0-9a-f]{40})/([^/]+)/(" +
                "[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}" +
                ")/[^/]+\\.m3u8$",
        )
    }
}
