/*
 * Fetches and updates streaming content data over HTTP on behalf of callers that depend only on
 * the ContentDataSource contract. Every method follows one path: build a network client for a
 * single fixed base address with the caller's header and query, create a ContentApi proxy from it,
 * invoke one endpoint, and turn the reply into a DataResponse through chain(). The class keeps no
 * fields, so calls share no state here and can be made in any order. Typed arguments such as
 * ContentType, OrderType and LandingHistoryType are reduced to their type value before they reach
 * the endpoint.
 */
package com.quarania.wvbusiness.data.datasource.content.remote

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.model.content.LiveContentModelDTO
import com.quarania.wvbusiness.data.datasource.content.ContentDataSource
import com.quarania.wvbusiness.data.model.band.ListModelDTO
import com.quarania.wvbusiness.data.model.content.ContentLandingModelDTO
import com.quarania.wvbusiness.data.model.content.ContentPermissionModelDTO
import com.quarania.wvbusiness.data.model.content.EventContentsModelDTO
import com.quarania.wvbusiness.data.model.content.EventPromotionListModelDTO
import com.quarania.wvbusiness.data.model.content.MovieContentModelDTO
import com.quarania.wvbusiness.data.model.content.VodContentModelDTO
import com.quarania.wvbusiness.data.model.customer.NoticeListModelDTO
import com.quarania.wvbusiness.data.model.multisection.MultiSectionListModelDTO
import com.quarania.wvbusiness.data.network.api.content.ContentApi
import com.quarania.wvbusiness.data.network.client.NetworkClient
import com.quarania.wvbusiness.data.network.client.chain
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.definition.LandingHistoryType
import com.quarania.wvbusiness.definition.OrderType

/**
 * Holds no state, so each call builds its own client; per-call headers and query values therefore
 * never carry over from one request to the next.
 */
class ContentRemoteDataSource : ContentDataSource {

    override fun addFavorite(
        contentId: String,
        contentType: ContentType,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<JsonObject> {
        // The request body carries the content type's type value under "contenttype" and a
        // constant "y" under "addalarm", whatever the caller passes; the content id travels as a
        // separate endpoint argument, not inside the body.
        val body = JsonObject().apply {
            addProperty("contenttype", contentType.type)
            addProperty("addalarm", "y")
        }

        // The caller's header and query are applied when the client is built, so every request
        // made through this proxy carries them.
        return NetworkClient.provideNetworkClient("https://apis.streaming.example/", apiHeader, apiQuery)
            .create(ContentApi::class.java)
            .addFavorite(contentId, body).chain()
    }

    override fun deleteFavorite(
        contentId: String,
        contentType: ContentType,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<JsonObject> {
        // Unlike addFavorite, the id is sent in the body, wrapped as a one-element "contentids"
        // array; passing contentId "123" yields a body with contentids ["123"]. The flag key here
        // is "delalarm", not "addalarm".
        val body = JsonObject().apply {
            addProperty("contenttype", contentType.type)
            addProperty("delalarm", "y")
            add("contentids", JsonArray().apply { add(contentId) })
        }

        return NetworkClient.provideNetworkClient("https://apis.streaming.example/", apiHeader, apiQuery)
            .create(ContentApi::class.java)
            .deleteFavorite(body).chain()
    }

    override fun getContentNotice(
        programId: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<NoticeListModelDTO> {
        return NetworkClient.provideNetworkClient("https://apis.streaming.example/", apiHeader, apiQuery)
            .create(ContentApi::class.java)
            .getContentNotice(programId).chain()
    }

    /**
     * The argument order changes between this signature and the endpoint call only in name;
     * contentType.type goes first, then contentId, matching the order written below.
     */
    override fun getContentPermission(
        contentType: ContentType,
        contentId: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<ContentPermissionModelDTO> {
        return NetworkClient.provideNetworkClient("https://apis.streaming.example/", apiHeader, apiQuery)
            .create(ContentApi::class.java)
            .getContentPermission(contentType.type, contentId).chain()
    }

    /**
     * Offset, limit and the order type's type value are forwarded unchecked; any paging rule, such
     * as a negative offset or zero limit, is left to the endpoint.
     */
    override fun getEpisodeContent(
        programId: String,
        offset: Int,
        limit: Int,
        orderType: OrderType,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<ListModelDTO> {
        return NetworkClient.provideNetworkClient("https://apis.streaming.example/", apiHeader, apiQuery)
            .create(ContentApi::class.java)
            .getEpisodeContent(programId, offset, limit, orderType.type).chain()
    }

    /**
     * Unlike the other paged calls, this one takes no order argument and returns a plain list of
     * event content models rather than a ListModelDTO.
     */
    override fun getEventContents(eventId: String, offset: Int, limit: Int, apiHeader: ApiHeader, apiQuery: ApiQuery): DataResponse<List<EventContentsModelDTO>> {
        return NetworkClient.provideNetworkClient("https://apis.streaming.example/", apiHeader, apiQuery)
            .create(ContentApi::class.java)
            .getEventContents(eventId, offset, limit).chain()
    }

    override fun getMovieContentDetail(
        movieId: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<MovieContentModelDTO> {
        return NetworkClient.provideNetworkClient("https://apis.streaming.example/", apiHeader, apiQuery)
            .create(ContentApi::class.java)
            .getMovieContentDetail(movieId).chain()
    }

    override fun getMovieRecommendContent(
        movieId: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<MultiSectionListModelDTO> {
        return NetworkClient.provideNetworkClient("https://apis.streaming.example/", apiHeader, apiQuery)
            .create(ContentApi::class.java)
            .getMovieRecommendContent(movieId).chain()
    }

    override fun getPromotionBanner(
        contentId: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<EventPromotionListModelDTO> {
        return NetworkClient.provideNetworkClient("https://apis.streaming.example/", apiHeader, apiQuery)
            .create(ContentApi::class.java)
            .getPromotionBanner(contentId).chain()
    }

    /**
     * The url string is passed to the endpoint as given, with no parsing or validation here; it is
     * still sent through a client built for the fixed base address.
     */
    override fun getRelatedContent(
        url: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<ListModelDTO> {
        return NetworkClient.provideNetworkClient("https://apis.streaming.example/", apiHeader, apiQuery)
            .create(ContentApi::class.java)
            .getRelatedContent(url).chain()
    }

    /**
     * Mirrors getEpisodeContent in paging and ordering, but is keyed by movieId rather than
     * programId.
     */
    override fun getSeriesContent(
        movieId: String,
        offset: Int,
        limit: Int,
        orderType: OrderType,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<ListModelDTO> {
        return NetworkClient.provideNetworkClient("https://apis.streaming.example/", apiHeader, apiQuery)
            .create(ContentApi::class.java)
            .getSeriesContent(movieId, offset, limit, orderType.type).chain()
    }

    override fun getLiveContents(
        channelId: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<LiveContentModelDTO> {
        return NetworkClient.provideNetworkClient("https://apis.streaming.example/", apiHeader, apiQuery)
            .create(ContentApi::class.java)
            .getLiveContents(channelId).chain()
    }

    override fun getVodContentDetail(
        contentId: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<VodContentModelDTO> {
        return NetworkClient.provideNetworkClient("https://apis.streaming.example/", apiHeader, apiQuery)
            .create(ContentApi::class.java)
            .getVodContentDetail(contentId).chain()
    }

    /**
     * Both ids may be null and are forwarded as they are; this method does not require either one
     * to be present, and only history is converted to its type value.
     */
    override fun getVodLanding(
        contentId: String?,
        programId: String?,
        history: LandingHistoryType,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<ContentLandingModelDTO> {
        return NetworkClient.provideNetworkClient("https://apis.streaming.example/", apiHeader, apiQuery)
            .create(ContentApi::class.java)
            .getVodLanding(contentId, programId, history.type).chain()
    }

    /**
     * Like getVodLanding, accepts nullable contentId and programId and passes both through
     * unchanged, with no check that at least one is set.
     */
    override fun getVodRecommendContent(
        contentId: String?,
        programId: String?,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<MultiSectionListModelDTO> {
        return NetworkClient.provideNetworkClient("https://apis.streaming.example/", apiHeader, apiQuery)
            .create(ContentApi::class.java)
            .getVodRecommendContent(contentId, programId).chain()
    }
}
