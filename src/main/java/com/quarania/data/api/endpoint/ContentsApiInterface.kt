/*
 * Declares Retrofit suspend calls that fetch a content's event banners and paged lists of cell
 * items for a movie or a VOD program. Each call names an absolute URL, so the Retrofit base URL is
 * not applied, and each result comes wrapped in Sandwich's ApiResponse. The paged calls share the
 * same defaults of offset 0, limit 20 and orderby "new".
 */
package com.quarania.data.api.endpoint

import com.skydoves.sandwich.ApiResponse
import com.quarania.data.model.response.cellitem.CellItemListResponse
import com.quarania.data.model.response.event.ContentEventListResponse

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ContentsApiInterface {

    /**
     * The content id fills the {content-id} path segment, and no paging parameters are sent.
     */
    @GET("https://apis.vod.example/cf/events-banner/contents/{content-id}")
    suspend fun requestContentEventBanner(
        @Path("content-id") contentId: String,
    ): ApiResponse<ContentEventListResponse>

    /**
     * Paging is by offset and limit. With the defaults the first request asks for items 0 to 19,
     * and a caller fetching the next page passes offset 20.
     */
    @GET("https://apis.vod.example/fz/movie/related/{movie-id}/contents")
    suspend fun requestMovieRelatedList(
        @Path("movie-id") movieId: String,
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 20,
        @Query("orderby") orderBy: String = "new"
    ): ApiResponse<CellItemListResponse>

    @GET("https://apis.vod.example/fz/movie/series/{movie-id}/contents")
    suspend fun requestMovieSeriesList(
        @Path("movie-id") movieId: String,
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 20,
        @Query("orderby") orderBy: String = "new"
    ): ApiResponse<CellItemListResponse>

    @GET("https://apis.vod.example/fz/vod/programs/{program-id}/contents-band")
    suspend fun requestVodEpisodeBand(
        @Path("program-id") programId: String,
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 20,
        @Query("orderby") orderBy: String = "new"
    ): ApiResponse<CellItemListResponse>

    /**
     * This uses the same program path and query defaults as the band request above; only the
     * trailing path segment differs.
     */
    @GET("https://apis.vod.example/fz/vod/programs/{program-id}/contents")
    suspend fun requestVodEpisodeList(
        @Path("program-id") programId: String,
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 20,
        @Query("orderby") orderBy: String = "new"
    ): ApiResponse<CellItemListResponse>

    @GET("https://apis.vod.example/fz/vod/programs/{program-id}/contents/related")
    suspend fun requestVodRelatedList(
        @Path("program-id") programId: String,
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 20,
        @Query("orderby") orderBy: String = "new"
    ): ApiResponse<CellItemListResponse>
}
