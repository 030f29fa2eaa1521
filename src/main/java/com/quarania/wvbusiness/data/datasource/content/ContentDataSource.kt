/*
 * Declares the operations for reading content data: live channel contents, VOD and movie details,
 * landing data, paged episode, series and event lists, related and recommended sections,
 * permission and notice lookups, favorites and promotion banners. Each operation returns a
 * DataResponse that wraps a model DTO, or a raw JsonObject for the favorite calls. Callers can
 * omit the header and query arguments.
 */
package com.quarania.wvbusiness.data.datasource.content

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.model.content.LiveContentModelDTO
import com.quarania.wvbusiness.data.model.band.ListModelDTO
import com.quarania.wvbusiness.data.model.content.ContentLandingModelDTO
import com.quarania.wvbusiness.data.model.content.ContentPermissionModelDTO
import com.quarania.wvbusiness.data.model.content.EventContentsModelDTO
import com.quarania.wvbusiness.data.model.content.EventPromotionListModelDTO
import com.quarania.wvbusiness.data.model.content.MovieContentModelDTO
import com.quarania.wvbusiness.data.model.content.VodContentModelDTO
import com.quarania.wvbusiness.data.model.customer.NoticeListModelDTO
import com.quarania.wvbusiness.data.model.multisection.MultiSectionListModelDTO
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiHeader
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiQuery
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.definition.LandingHistoryType
import com.quarania.wvbusiness.definition.OrderType

/**
 * Every method defaults its header and query to new QuaraniaApiHeader and QuaraniaApiQuery instances.
 * Kotlin evaluates default arguments on each call, so no instance is shared between calls.
 */
interface ContentDataSource {
    fun getLiveContents(
        channelId: String,
        apiHeader: ApiHeader = QuaraniaApiHeader(),
        apiQuery: ApiQuery = QuaraniaApiQuery()
    ): DataResponse<LiveContentModelDTO>

    fun getVodContentDetail(
        contentId: String,
        apiHeader: ApiHeader = QuaraniaApiHeader(),
        apiQuery: ApiQuery = QuaraniaApiQuery()
    ): DataResponse<VodContentModelDTO>

    fun getMovieContentDetail(
        movieId: String,
        apiHeader: ApiHeader = QuaraniaApiHeader(),
        apiQuery: ApiQuery = QuaraniaApiQuery()
    ): DataResponse<MovieContentModelDTO>

    /**
     * Both ids are nullable, so callers may identify the landing by content id, program id, or
     * both. history defaults to LandingHistoryType.ALL.
     */
    fun getVodLanding(
        contentId: String?,
        programId: String?,
        history: LandingHistoryType = LandingHistoryType.ALL,
        apiHeader: ApiHeader = QuaraniaApiHeader(),
        apiQuery: ApiQuery = QuaraniaApiQuery()
    ): DataResponse<ContentLandingModelDTO>

    /**
     * offset and limit page through a program's episodes. With the NEW default order, offset 0 and
     * limit 20 request the first twenty items in that order.
     */
    fun getEpisodeContent(
        programId: String,
        offset: Int,
        limit: Int,
        orderType: OrderType = OrderType.NEW,
        apiHeader: ApiHeader = QuaraniaApiHeader(),
        apiQuery: ApiQuery = QuaraniaApiQuery()
    ): DataResponse<ListModelDTO>

    /**
     * Pages through a movie's series entries in the same way as getEpisodeContent, keyed by
     * movieId instead of programId.
     */
    fun getSeriesContent(
        movieId: String,
        offset: Int,
        limit: Int,
        orderType: OrderType = OrderType.NEW,
        apiHeader: ApiHeader = QuaraniaApiHeader(),
        apiQuery: ApiQuery = QuaraniaApiQuery()
    ): DataResponse<ListModelDTO>

    /**
     * Takes no order argument. It returns a plain List of EventContentsModelDTO rather than the
     * ListModelDTO used by the other paged calls.
     */
    fun getEventContents(
        eventId: String,
        offset: Int,
        limit: Int,
        apiHeader: ApiHeader = QuaraniaApiHeader(),
        apiQuery: ApiQuery = QuaraniaApiQuery()
    ): DataResponse<List<EventContentsModelDTO>>

    /**
     * Takes a full URL rather than an id, so the caller chooses which related-content endpoint is
     * called.
     */
    fun getRelatedContent(
        url: String,
        apiHeader: ApiHeader = QuaraniaApiHeader(),
        apiQuery: ApiQuery = QuaraniaApiQuery()
    ): DataResponse<ListModelDTO>

    /**
     * Both ids are nullable here, whereas getMovieRecommendContent requires its movieId.
     */
    fun getVodRecommendContent(
        contentId: String?,
        programId: String?,
        apiHeader: ApiHeader = QuaraniaApiHeader(),
        apiQuery: ApiQuery = QuaraniaApiQuery()
    ): DataResponse<MultiSectionListModelDTO>

    fun getMovieRecommendContent(
        movieId: String,
        apiHeader: ApiHeader = QuaraniaApiHeader(),
        apiQuery: ApiQuery = QuaraniaApiQuery()
    ): DataResponse<MultiSectionListModelDTO>

    /**
     * contentType has a default but comes before the required contentId. To use the default,
     * contentId must be passed by name, as in getContentPermission(contentId = "x"); a single
     * positional String would bind to contentType and fail to compile.
     */
    fun getContentPermission(
        contentType: ContentType = ContentType.ALL,
        contentId: String,
        apiHeader: ApiHeader = QuaraniaApiHeader(),
        apiQuery: ApiQuery = QuaraniaApiQuery()
    ): DataResponse<ContentPermissionModelDTO>

    /**
     * Here contentId comes first, so addFavorite("x") compiles and uses ContentType.ALL. The raw
     * JsonObject reply is returned without mapping to a model.
     */
    fun addFavorite(
        contentId: String,
        contentType: ContentType = ContentType.ALL,
        apiHeader: ApiHeader = QuaraniaApiHeader(),
        apiQuery: ApiQuery = QuaraniaApiQuery()
    ): DataResponse<JsonObject>

    /**
     * Mirrors addFavorite, with the same parameter order, defaults and raw JsonObject result.
     */
    fun deleteFavorite(
        contentId: String,
        contentType: ContentType = ContentType.ALL,
        apiHeader: ApiHeader = QuaraniaApiHeader(),
        apiQuery: ApiQuery = QuaraniaApiQuery()
    ): DataResponse<JsonObject>

    fun getContentNotice(
        programId: String,
        apiHeader: ApiHeader = QuaraniaApiHeader(),
        apiQuery: ApiQuery = QuaraniaApiQuery()
    ): DataResponse<NoticeListModelDTO>

    fun getPromotionBanner(
        contentId: String,
        apiHeader: ApiHeader = QuaraniaApiHeader(),
        apiQuery: ApiQuery = QuaraniaApiQuery()
    ): DataResponse<EventPromotionListModelDTO>
}
