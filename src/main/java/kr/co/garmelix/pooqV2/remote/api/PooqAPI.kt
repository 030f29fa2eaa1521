/*
 * Retrofit builds both requests. The paths are relative to the base URL of the Retrofit instance
 * that creates this interface, and each parameter becomes a query key spelled as its lowercase
 * name.
 */
package kr.co.garmelix.pooqV2.remote.api

import kr.co.garmelix.pooqV2.remote.model.BandJsonDto
import kr.co.garmelix.pooqV2.remote.model.ListJsonDto
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 파트너 로그(SktLoggerReceiver)용 실시간 인기 API: 채널은 list 형식, VOD 는 band 형식으로 받는다.
 */
interface PooqAPI {
    /**
     * Every parameter is non-null, so all six keys are always sent, empty strings included.
     */
    @GET("cf/live/popular-channels")
    fun requestPopularLive(
        @Query("type") type: String,
        @Query("broadcastid") broadcastId: String,
        @Query("genre") genre: String,
        @Query("free") free: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Call<ListJsonDto>

    @GET("cf/vod/popularcontents")
    fun requestPopularVod(
        @Query("orderby") orderBy: String,
        @Query("contenttype") contentType: String,
        @Query("genre") genre: String,
        @Query("channel") channel: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Call<BandJsonDto>
}
