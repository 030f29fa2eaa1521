/*
 * Holds no state and only forwards calls. Each method builds the Retrofit Call from the service
 * the caller passes and enqueues it, so the request runs off the calling thread and its result
 * arrives later through the callback.
 */
package kr.co.garmelix.pooqV2.remote.api

import kr.co.garmelix.pooqV2.data.model.ApiCallback
import kr.co.garmelix.pooqV2.remote.model.BandJsonDto
import kr.co.garmelix.pooqV2.remote.model.ListJsonDto

/**
 * remote.api.PooqAPI 요청: 호출을 큐에 넣고 결과는 콜백으로 받는다.
 */
object ApiRepository {
    fun requestPopularLive(
        service: PooqAPI,
        type: String,
        broadcastId: String,
        genre: String,
        free: String,
        offset: Int,
        limit: Int,
        callback: ApiCallback<ListJsonDto>,
    ) {
        // The Call is not returned, so the request cannot be cancelled from here.
        service.requestPopularLive(type, broadcastId, genre, free, offset, limit).enqueue(callback)
    }

    fun requestPopularVod(
        service: PooqAPI,
        orderBy: String,
        contentType: String,
        genre: String,
        channel: String,
        offset: Int,
        limit: Int,
        callback: ApiCallback<BandJsonDto>,
    ) {
        service.requestPopularVod(orderBy, contentType, genre, channel, offset, limit).enqueue(callback)
    }
}
