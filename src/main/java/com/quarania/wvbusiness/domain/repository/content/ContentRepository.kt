/*
 * Declares the content data contract for VOD detail, live contents, movie and VOD metadata,
 * permissions, favorites, recommendations, tab lists and event lists. Every method returns a Flow
 * of DataResponse wrapping a domain model, a raw JsonObject or a Boolean, so callers read success
 * or failure from the emitted DataResponse rather than from a plain return value. The interface
 * holds no state, and no method in it requires another to be called first.
 */
package com.quarania.wvbusiness.domain.repository.content

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.definition.LandingHistoryType
import com.quarania.wvbusiness.definition.OrderType
import com.quarania.wvbusiness.domain.model.band.ListModel
import com.quarania.wvbusiness.domain.model.content.ContentPermissionModel
import com.quarania.wvbusiness.domain.model.content.EventContentsModel
import com.quarania.wvbusiness.domain.model.content.LandingTabModel
import com.quarania.wvbusiness.domain.model.content.LiveContentModel
import com.quarania.wvbusiness.domain.model.content.MovieMetaModel
import com.quarania.wvbusiness.domain.model.content.VodContentModel
import com.quarania.wvbusiness.domain.model.content.VodMetaModel
import com.quarania.wvbusiness.domain.model.multisection.MultiSectionListModel
import kotlinx.coroutines.flow.Flow

interface ContentRepository {

    fun getVodContentDetail(contentId: String): Flow<DataResponse<VodContentModel>>

    fun requestLiveContents(channelId: String): Flow<DataResponse<LiveContentModel>>

    fun getMovieMeta(
        contentId: String,
        contentType: ContentType,
        age: Int
    ): Flow<DataResponse<MovieMetaModel>>

    /**
     * Both identifiers are nullable, so a caller may pass only one of them; history, contentType
     * and age must always be given.
     */
    fun getVodMeta(
        programId: String?,
        contentId: String?,
        history: LandingHistoryType,
        contentType: ContentType,
        age: Int
    ): Flow<DataResponse<VodMetaModel>>

    fun getContentPermission(
        contentId: String,
        contentType: ContentType
    ): Flow<DataResponse<ContentPermissionModel>>

    /**
     * Returns the raw JsonObject response instead of a mapped model, so callers read any fields
     * they need from it themselves.
     */
    fun changeFavorite(
        isFavorite: Boolean,
        contentId: String,
        contentType: ContentType
    ): Flow<DataResponse<JsonObject>>

    /**
     * Gives only a Boolean, unlike getContentPermission, which returns a full
     * ContentPermissionModel for the same id and type.
     */
    fun checkStreamPermission(
        contentId: String,
        contentType: ContentType
    ): Flow<DataResponse<Boolean>>

    /**
     * 탭 별 추천(비슷한/함께 본) 콘텐츠
     */
    fun getRecommendedContent(contentType: ContentType, programId: String?, contentId: String): Flow<DataResponse<MultiSectionListModel>>
    /**
     * Offset and limit bound one page of results, ordered by orderType within the tab described by
     * landingTabModel.
     */
    fun getTabContent(contentId: String, landingTabModel: LandingTabModel, orderType: OrderType, offset: Int, limit: Int): Flow<DataResponse<ListModel>>

    /**
     * 이벤트 별 콘텐츠 리스트
     */
    fun getEventContents(eventId: String, offset: Int, limit: Int): Flow<DataResponse<List<EventContentsModel>>>
}
