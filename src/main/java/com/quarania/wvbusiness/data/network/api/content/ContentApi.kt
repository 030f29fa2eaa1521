/*
 * Maps content-related server endpoints to Retrofit calls: adding and removing zzim favorites,
 * notices and permissions, VOD, movie, series and live details, episode and related lists, and
 * recommendation sections. Paths are fixed relative strings filled by @Path segments and @Query
 * values, except getRelatedContent, which takes a whole URL. Nullable query arguments, as in the
 * landing and VOD recommendation calls, are dropped from the URL when null. Each call returns a
 * Retrofit Call that the caller must execute or enqueue. Most replies are typed DTOs, while the
 * two favorite calls return a raw JsonObject.
 */
package com.quarania.wvbusiness.data.network.api.content

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.model.band.ListModelDTO
import com.quarania.wvbusiness.data.model.content.ContentLandingModelDTO
import com.quarania.wvbusiness.data.model.content.ContentPermissionModelDTO
import com.quarania.wvbusiness.data.model.content.EventContentsModelDTO
import com.quarania.wvbusiness.data.model.content.EventPromotionListModelDTO
import com.quarania.wvbusiness.data.model.content.MovieContentModelDTO
import com.quarania.wvbusiness.data.model.content.VodContentModelDTO
import com.quarania.wvbusiness.data.model.customer.NoticeListModelDTO
import com.quarania.wvbusiness.data.model.multisection.MultiSectionListModelDTO
import com.quarania.wvbusiness.data.model.content.LiveContentModelDTO
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ContentApi {
    /**
     * 콘텐츠 zzim 추가
     */
    @Headers("Content-Type:application/json", "Accept:application/json", "Connection:keep-alive")
    @POST("zzim/contents/{type}")
    fun addFavorite(@Path("type") type: String, @Body request: JsonObject): Call<JsonObject>

    /**
     * 콘텐츠 zzim 삭제
     */
    @Headers("Content-Type:application/json", "Accept:application/json", "Connection:keep-alive")
    @HTTP(method = "DELETE", path = "zzim/contents", hasBody = true)
    fun deleteFavorite(@Body request: JsonObject): Call<JsonObject>

    /**
     * 상세화면 콘텐츠 상단에 위치한 공지사항 정보
     */
    @Headers("Accept:application/json", "Connection:keep-alive")
    @GET("es/notice/contents/{programid}")
    fun getContentNotice(@Path("programid") programId: String): Call<NoticeListModelDTO>

    /**
     * Asks the server for permission data on one content item, identified by the type and id sent
     * as query parameters.
     */
    @Headers("Accept:application/json", "Connection:keep-alive")
    @GET("getpermissionforcontent")
    fun getContentPermission(
        @Query("contenttype") contenttype: String,
        @Query("contentid") contId: String
    ): Call<ContentPermissionModelDTO>

    /**
     * Pages through a program's episodes. offset, limit and orderby are passed unchanged as query
     * values, so the paging and sort scheme is whatever the server applies to them.
     */
    @Headers("Accept:application/json", "Connection:keep-alive")
    @GET("fz/vod/programs/{programid}/contents")
    fun getEpisodeContent(
        @Path("programid") programid: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("orderby") orderby: String
    ): Call<ListModelDTO>

    /**
     * 이벤트 콘텐츠 정보
     */
    @Headers("Accept:application/json", "Connection:keep-alive")
    @GET("events-contents/{eventid}")
    fun getEventContents(
        @Path("eventid") eventId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Call<List<EventContentsModelDTO>>

    /**
     * Fetches one movie's detail. movieid fills the path segment, and Retrofit percent-encodes it,
     * so an id containing '/' stays one segment instead of splitting the path.
     */
    @Headers("Accept:application/json", "Connection:keep-alive")
    @GET("fz/movie/contents/{movieid}")
    fun getMovieContentDetail(@Path("movieid") movieid: String): Call<MovieContentModelDTO>

    /**
     * Uses the fixed section code DN2 in the path, while getVodRecommendContent uses DN1; the
     * movie id goes in the movieid query parameter.
     */
    @Headers("Accept:application/json", "Connection:keep-alive")
    @GET("cf/supermultisections/DN2")
    fun getMovieRecommendContent(@Query("movieid") contId: String): Call<MultiSectionListModelDTO>

    /**
     * 특정 이벤트 컨텐츠 배너 리스트 정보
     */
    @Headers("Accept:application/json", "Connection:keep-alive")
    @GET("cf/events-banner/contents/{contentid}")
    fun getPromotionBanner(@Path("contentid") contentid: String): Call<EventPromotionListModelDTO>

    /**
     * The caller supplies the full URL, so no path or query parameters are added here, and any
     * paging must already be encoded in strUrl.
     */
    @Headers("Accept:application/json", "Connection:keep-alive")
    @GET
    fun getRelatedContent(@Url strUrl: String): Call<ListModelDTO>

    @GET("live/channels/{channelid}")
    @Headers("Accept:application/json", "Connection:keep-alive")
    fun getLiveContents(@Path("channelid") channelId: String): Call<LiveContentModelDTO>

    /**
     * Fetches the full detail of one VOD item by its content id.
     */
    @Headers("Accept:application/json", "Connection:keep-alive")
    @GET("fz/vod/contents-detail/{contentid}")
    fun getVodContentDetail(@Path("contentid") contentId: String): Call<VodContentModelDTO>

    /**
     * 선택한 Vod 다시보기 콘텐츠 재생 정보
     */
    @Headers("Accept:application/json", "Connection:keep-alive")
    @GET("fz/vod/programs/landing")
    fun getVodLanding(
        @Query("contentid") contentId: String?,
        @Query("programid") programId: String?,
        @Query("history") isHistory: String?
    ): Call<ContentLandingModelDTO>

    /**
     * Vod 재생 콘텐츠 하단 다른 콘텐츠 추천 탭
     */
    @Headers("Accept:application/json", "Connection:keep-alive")
    @GET("cf/supermultisections/DN1")
    fun getVodRecommendContent(
        @Query("contentid") contentId: String?,
        @Query("programid") programId: String?
    ): Call<MultiSectionListModelDTO>

    /**
     * Pages through the contents of the series named by the movieid path segment, using the same
     * offset, limit and orderby query values as getEpisodeContent.
     */
    @Headers("Accept:application/json", "Connection:keep-alive")
    @GET("fz/movie/series/{movieid}/contents")
    fun getSeriesContent(
        @Path("movieid") contId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("orderby") orderby: String
    ): Call<ListModelDTO>
}
