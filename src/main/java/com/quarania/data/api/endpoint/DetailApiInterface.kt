/*
 * Declares Retrofit suspend calls for VOD landing data, VOD and movie detail, and program notices,
 * each wrapped in ApiResponse. Landing data can be requested by content id, by program id with a
 * history value, or by a caller-supplied URL. VOD detail can be requested by content id or by URL.
 */
package com.quarania.data.api.endpoint

import com.skydoves.sandwich.ApiResponse
import com.quarania.data.model.response.NoticeResponse
import com.quarania.data.model.response.detail.MovieDetailResponse
import com.quarania.data.model.response.detail.VodDetailLandingResponse
import com.quarania.data.model.response.detail.VodDetailResponse

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface DetailApiInterface {
    @GET("https://apis.vod.example/fz/vod/programs/landing")
    suspend fun requestVodLandingByContentId(
        @Query("contentid") contentId: String
    ): ApiResponse<VodDetailLandingResponse>

    @GET
    suspend fun requestVodLandingByCustomUrl(
        @Url url: String
    ): ApiResponse<VodDetailLandingResponse>

    /**
     * This hits the same endpoint as the content-id lookup but sends programid and history instead
     * of contentid.
     */
    @GET("https://apis.vod.example/fz/vod/programs/landing")
    suspend fun requestVodLandingByProgramId(
        @Query("programid") programId: String,
        @Query("history") history: String
    ): ApiResponse<VodDetailLandingResponse>

    @GET("https://apis.vod.example/fz/vod/contents-detail/{contentId}")
    suspend fun requestVodDetailByContentId(
        @Path("contentId") contentId: String
    ): ApiResponse<VodDetailResponse>

    @GET
    suspend fun requestVodDetail(
        @Url url: String
    ): ApiResponse<VodDetailResponse>

    /**
     * The parameter is named programId, but it fills the {movie-id} path segment.
     */
    @GET("https://apis.vod.example/fz/movie/contents/{movie-id}")
    suspend fun requestMovieDetail(
        @Path("movie-id") programId: String
    ): ApiResponse<MovieDetailResponse>

    @GET("https://apis.vod.example/es/notice/contents/{programId}")
    suspend fun requestNotice(
        @Path("programId") programId: String
    ): ApiResponse<NoticeResponse>
}
