/*
 * Turns remote content data into domain results for VOD, live, movie and event screens, and each
 * public method returns a cold Flow that makes its requests only when collected. The simple reads
 * call ContentRemoteDataSource once, map the DataResponse through a translator and emit it. The
 * VOD and movie meta paths first fetch a detail and gate it on the viewer's age and
 * adult-verification state. They then fetch permission, notice and promotion banner, merge them,
 * and let generateAction derive the play button's title and action type. Error and Fail from the
 * leading request are re-emitted unchanged, while failures of the three side requests become null
 * fields.
 */
package com.quarania.wvbusiness.data.repository.content

import com.quarania.wvbusiness.data.translator.content.LiveContentModelTranslator
import com.quarania.wvbusiness.domain.model.content.LiveContentModel
import com.quarania.wvbusiness.domain.model.content.VodContentModel
import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.AdultNotVerifiedException
import com.quarania.wvbusiness.data.datasource.AdultRestrictAccessDeniedException
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.NotAllowedException
import com.quarania.wvbusiness.data.datasource.toDomain
import com.quarania.wvbusiness.data.datasource.content.ContentDataSource
import com.quarania.wvbusiness.data.datasource.content.remote.ContentRemoteDataSource
import com.quarania.wvbusiness.data.model.content.ContentLandingModelDTO
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.data.network.provier.UserDefaultsProvider
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiHeader
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiQuery
import com.quarania.wvbusiness.data.network.provier.QuaraniaUserDefaultsProvider
import com.quarania.wvbusiness.data.translator.content.ContentLandingModelTranslator
import com.quarania.wvbusiness.data.translator.content.ContentNoticeModelTranslator
import com.quarania.wvbusiness.data.translator.content.ContentPermissionModelTranslator
import com.quarania.wvbusiness.data.translator.content.EventContentsModelTranslator
import com.quarania.wvbusiness.data.translator.content.EventPromotionModelTranslator
import com.quarania.wvbusiness.data.translator.content.MovieContentModelTranslator
import com.quarania.wvbusiness.data.translator.content.VodContentModelTranslator
import com.quarania.wvbusiness.definition.ContentActionType
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.definition.LandingHistoryType
import com.quarania.wvbusiness.definition.OrderType
import com.quarania.wvbusiness.domain.model.band.ListModel
import com.quarania.wvbusiness.domain.model.content.ContentActionModel
import com.quarania.wvbusiness.domain.model.content.ContentPermissionModel
import com.quarania.wvbusiness.domain.model.content.EventContentsModel
import com.quarania.wvbusiness.domain.model.content.LandingTabModel
import com.quarania.wvbusiness.domain.model.content.MovieMetaModel
import com.quarania.wvbusiness.domain.model.content.VodMetaModel
import com.quarania.wvbusiness.domain.model.multisection.MultiSectionListModel
import com.quarania.wvbusiness.domain.repository.content.ContentRepository
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.toList

/**
 * Constructor defaults build the Quarania header, query and user-defaults providers, so a
 * no-argument instance works; the same apiHeader and apiQuery are passed to every remote call
 * below.
 */
class ContentRepositoryImpl(
    internal val apiHeader: ApiHeader = QuaraniaApiHeader(),
    internal val apiQuery: ApiQuery = QuaraniaApiQuery(),
    internal val userDefaultsProvider: UserDefaultsProvider = QuaraniaUserDefaultsProvider()
) : ContentRepository {

    /**
     * Adult verification stays valid for 365 days (31,536,000,000 ms) after the time
     * AuthInfoStorage recorded; getVodDetail and getMovieDetail compare it against
     * System.currentTimeMillis().
     */
    private val ADULT_VERIFY_LIMIT_DURATION = TimeUnit.DAYS.toMillis(365)
    /**
     * When an adult PIN is set, the stored restrictionVerityTime stays valid for 6 hours
     * (21,600,000 ms); older values deny access to content above the viewer's age.
     */
    private val RESTRICTION_LIMIT_DURATION = TimeUnit.HOURS.toMillis(6)

    /**
     * Created inside the class rather than taken from the constructor, so every request made here
     * goes to a ContentRemoteDataSource built by this instance.
     */
    internal val contentRemoteDataSource: ContentDataSource = ContentRemoteDataSource()

    /**
     * Only this method and requestLiveContents move their request to Dispatchers.IO; the other
     * flows run their requests in whatever context collects them.
     */
    override fun getVodContentDetail(contentId: String): Flow<DataResponse<VodContentModel>> = flow {
        emit(contentRemoteDataSource.getVodContentDetail(contentId, apiHeader, apiQuery).toDomain(VodContentModelTranslator))
    }.flowOn(Dispatchers.IO)

    override fun requestLiveContents(channelId: String): Flow<DataResponse<LiveContentModel>> = flow {
        emit(contentRemoteDataSource.getLiveContents(channelId, apiHeader, apiQuery).toDomain(LiveContentModelTranslator))
    }.flowOn(Dispatchers.IO)

    /**
     * The landing lookup resolves the ids, and either argument id may be null here. Only a Success
     * goes on to getVodDetail, which uses the contentId and programId from the landing response
     * rather than these arguments.
     */
    override fun getVodMeta(
        programId: String?,
        contentId: String?,
        history: LandingHistoryType,
        contentType: ContentType,
        age: Int
    ): Flow<DataResponse<VodMetaModel>> = flow {
        when (val getVodLaunding =
            contentRemoteDataSource.getVodLanding(
                contentId,
                programId,
                history,
                apiHeader,
                apiQuery
            )
        ) {
            is DataResponse.Success -> {
                // Exactly one emission either way: the merged VodMetaModel, or a Fail from a
                // missing id, the age gate or a failed detail request.
                emit(getVodDetail(getVodLaunding.data, contentType, age))
            }

            is DataResponse.Error -> {
                // Error and Fail carry no landing data, so the same object fits the VodMetaModel
                // response type and is re-emitted as it is.
                emit(getVodLaunding)
            }

            is DataResponse.Fail -> {
                emit(getVodLaunding)
            }
        }
    }

    /**
     * Unlike getVodMeta there is no landing step: the contentId goes straight to getMovieDetail as
     * the movie id.
     */
    override fun getMovieMeta(
        contentId: String,
        contentType: ContentType,
        age: Int,
    ): Flow<DataResponse<MovieMetaModel>> = flow {
        emit(getMovieDetail(contentId, contentType, age))
    }

    override fun getContentPermission(
        contentId: String,
        contentType: ContentType
    ): Flow<DataResponse<ContentPermissionModel>> = flow {
        // The permission is mapped to the domain model whole; checkStreamPermission makes the same
        // request but keeps only whether the action is stream.
        val permissionFlow = contentRemoteDataSource.getContentPermission(
            contentType,
            contentId,
            apiHeader,
            apiQuery
        ).toDomain(ContentPermissionModelTranslator)
        emit(permissionFlow)
    }

    override fun checkStreamPermission(
        contentId: String,
        contentType: ContentType
    ): Flow<DataResponse<Boolean>> =
        flow {
            val permissionFlow = contentRemoteDataSource.getContentPermission(
                contentType,
                contentId,
                apiHeader,
                apiQuery
            )

            when (permissionFlow) {
                is DataResponse.Success -> {
                    // The comparison ignores case, and a null action yields false, so "STREAM"
                    // counts as streamable while a missing action does not.
                    val isStreamable =
                        permissionFlow.data.action?.lowercase(Locale.ROOT) == "stream"
                    emit(DataResponse.Success(isStreamable))
                }

                is DataResponse.Error -> {
                    emit(permissionFlow)
                }

                is DataResponse.Fail -> {
                    emit(permissionFlow)
                }
            }
        }

    override fun changeFavorite(
        isFavorite: Boolean,
        contentId: String,
        contentType: ContentType,
    ): Flow<DataResponse<JsonObject>> {
        return flow {
            // The flow's own collector is handed over, so whatever changeFavoriteFlow emits
            // becomes this flow's output; nothing runs until collection.
            changeFavoriteFlow(isFavorite, contentId, contentType, this)
        }
    }

    override fun getRecommendedContent(
        contentType: ContentType,
        programId: String?,
        contentId: String,
    ): Flow<DataResponse<MultiSectionListModel>> {
        return flow {
            // A null programId is sent as an empty string.
            recommendedContentFlow(contentType, contentId, programId ?: "", this)
        }
    }

    override fun getTabContent(
        contentId: String,
        landingTabModel: LandingTabModel,
        orderType: OrderType,
        offset: Int,
        limit: Int
    ): Flow<DataResponse<ListModel>> {
        return flow {
            // The tab model, contentId, paging values and order type are forwarded unchanged, and
            // the collector is passed so tabContentFlow's emissions form the result.
            tabContentFlow(landingTabModel, contentId, offset, limit, orderType, this)
        }
    }

    override fun getEventContents(
        eventId: String,
        offset: Int,
        limit: Int
    ): Flow<DataResponse<List<EventContentsModel>>> =
        flow {
            // Offset and limit are forwarded as given; the list result is mapped through
            // EventContentsModelTranslator before emission.
            val eventContentsFlow = contentRemoteDataSource.getEventContents(
                eventId,
                offset,
                limit,
                apiHeader,
                apiQuery
            ).toDomain(EventContentsModelTranslator)
            emit(eventContentsFlow)
        }

    /**
     * Every exit returns a DataResponse instead of throwing. Missing ids, a missing targetAge and
     * the two age gates become Fail, and an Error or Fail from the detail request is returned as
     * it is.
     */
    private suspend fun getVodDetail(
        contentLandingModel: ContentLandingModelDTO,
        contentType: ContentType,
        age: Int,
    ): DataResponse<VodMetaModel> {
        // Both ids are required: contentId feeds the detail, permission and banner requests, and
        // programId feeds the notice request.
        val contentId =
            contentLandingModel.contentId ?: return DataResponse.Fail(NotAllowedException("contentId is Null"))
        val programId =
            contentLandingModel.programId ?: return DataResponse.Fail(NotAllowedException("programId is Null"))

        val detailResponse =
            contentRemoteDataSource.getVodContentDetail(contentId, apiHeader, apiQuery)

        return when (detailResponse) {
            is DataResponse.Success -> {
                // A null targetAge fails the call even for adult viewers, because the age
                // comparison below cannot be made.
                val targetAge = detailResponse.data.targetAge
                    ?: return DataResponse.Fail(NotAllowedException("TargetAge is Null"))

                // The gate applies only when the content's age exceeds the passed age. For
                // example, targetAge 19 with age 20 skips both checks, while age 15 runs them.
                if (targetAge > age) {
                    val currentTime = System.currentTimeMillis()
                    // Example: verified at time T and now T + 366 days, so T + 365 days < now and
                    // the call fails as not verified; a verification within the last year passes.
                    if (AuthInfoStorage.getAdultVerifyTimeMillis() + ADULT_VERIFY_LIMIT_DURATION < currentTime) {
                        return DataResponse.Fail(AdultNotVerifiedException())
                    }
                    val restrictionVeritTime = userDefaultsProvider.getLong("restrictionVerityTime")
                    // This second gate runs only after the first passes and only when a PIN
                    // exists. A stored time more than 6 hours old, such as 7 hours ago, denies
                    // access; without a PIN the check is skipped.
                    if (AuthInfoStorage.isAdultPinSet() &&
                        restrictionVeritTime + RESTRICTION_LIMIT_DURATION < currentTime
                    ) {
                        return DataResponse.Fail(AdultRestrictAccessDeniedException())
                    }
                }
                // Each flowOf argument is evaluated before combine is called, so the permission,
                // notice and banner requests run one after another in this coroutine. combine then
                // sees three one-element flows and produces exactly one value, which single()
                // returns. A side request that ends in Error or Fail does not fail the result; its
                // field in VodMetaModel is simply null.
                combine(
                    flowOf(
                        contentRemoteDataSource.getContentPermission(
                            contentType,
                            contentId,
                            apiHeader,
                            apiQuery
                        )
                    ).toList().asFlow(),
                    flowOf(
                        contentRemoteDataSource.getContentNotice(
                            programId,
                            apiHeader,
                            apiQuery
                        )
                    ).toList().asFlow(),
                    flowOf(
                        contentRemoteDataSource.getPromotionBanner(
                            contentId,
                            apiHeader,
                            apiQuery
                        )
                    ).toList().asFlow()
                ) { contentPermission, contentNotice, promotionBanner ->
                    DataResponse.Success(
                        generateAction(
                            VodMetaModel(
                                VodContentModelTranslator.toDomain(detailResponse.data),
                                (contentNotice.toDomain(ContentNoticeModelTranslator) as? DataResponse.Success)?.data,
                                (contentPermission.toDomain(ContentPermissionModelTranslator) as? DataResponse.Success)?.data,
                                ContentLandingModelTranslator.toDomain(contentLandingModel),
                                (promotionBanner.toDomain(EventPromotionModelTranslator) as? DataResponse.Success)?.data,
                                ContentActionModel()
                            )
                        )
                    )
                }.flowOn(Dispatchers.IO).single()
            }

            is DataResponse.Error -> {
                // The detail request's own Error or Fail is returned unchanged.
                detailResponse
            }

            is DataResponse.Fail -> {
                detailResponse
            }
        }
    }

    /**
     * Builds a copy whose ContentActionModel is filled from the permission's action. Without a
     * permission the input comes back as is, keeping the empty ContentActionModel set by
     * getVodDetail. An unknown or null action leaves the new action model at its defaults.
     */
    internal fun generateAction(vodMetaModel: VodMetaModel): VodMetaModel {
        val contentPermissionModel = vodMetaModel.contentPermission
            ?: return vodMetaModel
        // A missing landing or status becomes an empty string, which lands in the else branch
        // under stream.
        val contentLanding = vodMetaModel.contentLanding
        val contentsStatus = contentLanding?.contentsStatus ?: ""
        val contentModel = vodMetaModel.content

        return VodMetaModel(
            vodMetaModel.content,
            vodMetaModel.notice,
            vodMetaModel.contentPermission,
            vodMetaModel.contentLanding,
            vodMetaModel.eventPromotion,
            ContentActionModel().also { actionModel ->
                when (contentPermissionModel.action?.lowercase(Locale.ROOT) ?: "") {
                    "stream" -> {
                        // Under stream, the content status picks the title, and any viewRatio
                        // above 0 gives the resume title. Otherwise latest and normal show the
                        // episode number, and any other status shows the from-start title.
                        // Example: status "Latest", viewRatio 0 and episodeNumber 12 give the
                        // latest-episode title containing 12, with type Stream.
                        when (contentsStatus.lowercase(Locale.ROOT)) {
                            "latest" -> {
                                if ((contentModel?.viewRatio ?: 0f) > 0f) {
                                    actionModel.actionTitle = "이어보기"
                                    actionModel.contentActionType = ContentActionType.Stream
                                } else {
                                    actionModel.actionTitle =
                                        "최신 에피소드${contentModel?.episodeNumber} 보기"
                                    actionModel.contentActionType = ContentActionType.Stream
                                }
                            }

                            "normal" -> {
                                if ((contentModel?.viewRatio ?: 0f) > 0f) {
                                    actionModel.actionTitle = "이어보기"
                                    actionModel.contentActionType = ContentActionType.Stream
                                } else {
                                    actionModel.actionTitle =
                                        "에피소드${contentModel?.episodeNumber} 보기"
                                    actionModel.contentActionType = ContentActionType.Stream
                                }
                            }

                            "commingsoon" -> {
                                // This is the only stream case that yields Memo; every other
                                // stream branch sets Stream.
                                actionModel.actionTitle = "공개예정"
                                actionModel.contentActionType = ContentActionType.Memo
                            }

                            else -> {
                                if ((contentModel?.viewRatio ?: 0f) > 0f) {
                                    actionModel.actionTitle = "이어보기"
                                    actionModel.contentActionType = ContentActionType.Stream
                                } else {
                                    actionModel.actionTitle = "처음부터 보기"
                                    actionModel.contentActionType = ContentActionType.Stream
                                }
                            }
                        }
                    }

                    "purchase" -> {
                        // For purchase, login and memo the server's display text becomes the
                        // title, or an empty string when absent.
                        actionModel.actionTitle = contentPermissionModel.display ?: ""
                        actionModel.contentActionType = ContentActionType.Purchase
                    }

                    "login" -> {
                        actionModel.actionTitle = contentPermissionModel.display ?: ""
                        actionModel.contentActionType = ContentActionType.Login
                    }

                    "memo" -> {
                        actionModel.actionTitle = contentPermissionModel.display ?: ""
                        actionModel.contentActionType = ContentActionType.Memo
                    }

                    else -> {}
                }
            }

        )
    }

    /**
     * Applies the same age gating as getVodDetail, but the movie id is used for all four requests,
     * including the notice request that the VOD path sends with programId.
     */
    private suspend fun getMovieDetail(
        movieId: String,
        contentType: ContentType,
        age: Int,
    ): DataResponse<MovieMetaModel> {
        val detailResponse =
            contentRemoteDataSource.getMovieContentDetail(movieId, apiHeader, apiQuery)

        return when (detailResponse) {
            is DataResponse.Success -> {
                val targetAge = detailResponse.data.targetAge
                    ?: return DataResponse.Fail(NotAllowedException("TargetAge is Null"))

                // Same thresholds and order as the VOD gate: a verification older than 365 days
                // fails first, then a set PIN with a restriction time older than 6 hours.
                if (targetAge > age) {
                    val currentTime = System.currentTimeMillis()
                    if (AuthInfoStorage.getAdultVerifyTimeMillis() + ADULT_VERIFY_LIMIT_DURATION < currentTime) {
                        return DataResponse.Fail(AdultNotVerifiedException())
                    }
                    val restrictionVeritTime = userDefaultsProvider.getLong("restrictionVerityTime")
                    if (AuthInfoStorage.isAdultPinSet() &&
                        restrictionVeritTime + RESTRICTION_LIMIT_DURATION < currentTime
                    ) {
                        return DataResponse.Fail(AdultRestrictAccessDeniedException())
                    }
                }
                // Each toList() collects its flow immediately, so the three requests finish in
                // sequence here before combine receives their one-element lists.
                val flowOfContentPermission = flow {
                    emit(
                        contentRemoteDataSource.getContentPermission(
                            contentType,
                            movieId,
                            apiHeader,
                            apiQuery
                        )
                    )
                }.toList()
                val flowOfContentNotice = flow {
                    emit(
                        contentRemoteDataSource.getContentNotice(
                            movieId,
                            apiHeader,
                            apiQuery
                        )
                    )
                }.toList()
                val flowOfPromotionBanner = flow {
                    emit(
                        contentRemoteDataSource.getPromotionBanner(
                            movieId,
                            apiHeader,
                            apiQuery
                        )
                    )
                }.toList()
                // Failed side requests become null fields. combine produces one value, which
                // single() returns; flowOn(Dispatchers.IO) covers only this combining step.
                combine(
                    flowOfContentPermission.asFlow(),
                    flowOfContentNotice.asFlow(),
                    flowOfPromotionBanner.asFlow()
                ) { contentPermission, contentNotice, promotionBanner ->
                    DataResponse.Success(
                        generateAction(
                            MovieMetaModel(
                                MovieContentModelTranslator.toDomain(detailResponse.data),
                                (contentNotice.toDomain(ContentNoticeModelTranslator) as? DataResponse.Success)?.data,
                                (contentPermission.toDomain(ContentPermissionModelTranslator) as? DataResponse.Success)?.data,
                                (promotionBanner.toDomain(EventPromotionModelTranslator) as? DataResponse.Success)?.data,
                                ContentActionModel()
                            )
                        )
                    )
                }.flowOn(Dispatchers.IO).single()
            }

            is DataResponse.Error -> {
                detailResponse
            }

            is DataResponse.Fail -> {
                detailResponse
            }
        }
    }

    /**
     * Movie counterpart of generateAction. There is no content status here, so under stream the
     * presence of originalMovieId decides between a playable action and an announcement.
     */
    internal fun generateAction(movieMetaModel: MovieMetaModel): MovieMetaModel {
        val contentPermissionModel = movieMetaModel.contentPermission
            ?: return movieMetaModel
        val contentModel = movieMetaModel.content

        return MovieMetaModel(
            movieMetaModel.content,
            movieMetaModel.notice,
            movieMetaModel.contentPermission,
            movieMetaModel.eventPromotion,
            ContentActionModel().also { actionModel ->
                when (contentPermissionModel.action?.lowercase(Locale.ROOT) ?: "") {
                    "stream" -> {
                        // Example: originalMovieId set and viewRatio 0.4 give the resume title
                        // with Stream, and a null or 0 viewRatio gives the from-start title. A
                        // null originalMovieId or null content gives the announcement title with
                        // Memo.
                        if (contentModel?.originalMovieId != null) {
                            if ((contentModel.viewRatio ?: 0f) > 0f) {
                                actionModel.actionTitle = "이어보기"
                                actionModel.contentActionType = ContentActionType.Stream
                            } else {
                                actionModel.actionTitle = "처음부터 보기"
                                actionModel.contentActionType = ContentActionType.Stream
                            }
                        } else {
                            actionModel.actionTitle = "공개예정"
                            actionModel.contentActionType = ContentActionType.Memo
                        }
                    }

                    "purchase" -> {
                        actionModel.actionTitle = contentPermissionModel.display ?: ""
                        actionModel.contentActionType = ContentActionType.Purchase
                    }

                    "login" -> {
                        actionModel.actionTitle = contentPermissionModel.display ?: ""
                        actionModel.contentActionType = ContentActionType.Login
                    }

                    "memo" -> {
                        actionModel.actionTitle = contentPermissionModel.display ?: ""
                        actionModel.contentActionType = ContentActionType.Memo
                    }

                    else -> {}
                }
            }
        )
    }
}
