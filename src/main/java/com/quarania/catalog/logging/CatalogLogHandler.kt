/*
 * Defines the catalog click and display logging contract, plus helpers that prepare logging input.
 * Two helpers add tracking query parameters to URL strings and return the input unchanged when it
 * is null, blank or unsuitable. Two mappers turn a CellModel into banner log data and an
 * EventModel into a UI event logger model for the gateway.
 */
package com.quarania.catalog.logging

import android.net.Uri
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.catalog.CategorySubModel
import com.quarania.wvbusiness.domain.model.catalog.ExecuteModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvbusiness.domain.model.log.LoggerModel
import com.quarania.wvbusiness.manager.isOriginalForAmplitude
import com.quarania.wvbusiness.manager.isPurchaseRequiredForAmplitude
import com.quarania.wvbusiness.manager.nullIfBlank
import com.quarania.wvbusiness.manager.titleForAmplitude

private const val AMPLITUDE_TYPE_QUERY = "amplitudeType"
private const val BANNER_NAME = "bannerName"
private const val BANNER_RANK = "bannerRank"
private const val CLICK_BAND_SECTION_CONTENT_APP = "click_bandSection_content_app"
private const val CLICK_BIG_BANNER_APP = "click_bigBanner_app"
private const val CLICK_LINE_BANNER_POPUP_APP = "click_lineBanner_popup_app"
private const val PLAYER_DEEP_LINK_PREFIX = "exampleapp://player"

/**
 * 카탈로그 클릭/표시 로그 처리를 위한 인터페이스.
 */
interface CatalogLogHandler {
    fun onLineBannerDisplayed(cellModel: CellModel)
    fun onLineBannerClicked(cellModel: CellModel, eventModel: EventModel?): EventModel?
    fun onBigBannerClicked(cellModel: CellModel, eventModel: EventModel, bandIndex: Int?): EventModel
    fun onBandContentClicked(cellModel: CellModel, eventModel: EventModel, multiSectionCellType: MultiSectionCellType): EventModel
    /** 일반 cell 클릭 */
    fun onCellClicked(cellModel: CellModel)
    /** 카탈로그 표시 */
    fun onCatalogDisplayed(executeModel: ExecuteModel)
    /** 특별기획 서브탭 클릭 */
    fun onSpecialThemeSubTabClicked(categorySubModel: CategorySubModel)
    /** 이번주 인기콘텐츠 필터 칩 클릭 */
    fun onWeeklyFilterClicked(eventBody: List<String>)
}

/** URL 에 배너 Amplitude 속성을 쿼리 파라미터로 추가한다. 비어 있으면 그대로 반환. */
internal fun String?.appendBannerAmplitudeProperties(
    amplitudeType: String,
    bannerName: String?,
    bannerRank: String?,
): String? {
    // Null or blank input is returned as is, so null stays null and nothing is parsed.
    if (isNullOrBlank()) return this
    return Uri.parse(this).buildUpon().apply {
        // amplitudeType is always appended, while name and rank are appended only when non-null.
        // For example, rank "3" with a null name adds amplitudeType and bannerRank=3 but no
        // bannerName.
        appendQueryParameter(AMPLITUDE_TYPE_QUERY, amplitudeType)
        if (bannerName != null) {
            appendQueryParameter(BANNER_NAME, bannerName)
        }
        if (bannerRank != null) {
            appendQueryParameter(BANNER_RANK, bannerRank)
        }
    }.build().toString()
}

/** 계층형 URI 에만 쿼리 파라미터를 추가하고, 실패 시 원래 문자열을 반환한다. */
internal fun String?.appendQueryParamsSafely(params: Map<String, String>): String? {
    if (isNullOrBlank()) return this
    // Any failure while parsing or building falls back to the original string through getOrDefault
    // instead of throwing.
    return runCatching {
        val uri = Uri.parse(this)
        // Opaque URIs, which have no slash after the scheme's colon, cannot carry a query, so they
        // are returned unchanged.
        if (uri.isOpaque) {
            this
        } else {
            val builder = uri.buildUpon()
            // Pairs are appended in map iteration order. A key already in the URL is added again,
            // not replaced.
            for ((key, value) in params) {
                builder.appendQueryParameter(key, value)
            }
            builder.build().toString()
        }
    }.getOrDefault(this)
}

/**
 * A blank content id or channel becomes null rather than an empty string.
 */
internal fun CellModel.toBannerLogData(bannerName: String?, bannerRank: Int?): CatalogBannerLogData =
    CatalogBannerLogData(
        bannerName = bannerName,
        bannerRank = bannerRank,
        contentId = contentId.nullIfBlank(),
        title = titleForAmplitude(),
        isPurchaseRequired = isPurchaseRequiredForAmplitude(),
        isOriginal = isOriginalForAmplitude(),
        channelName = channel.nullIfBlank(),
    )

/**
 * Fields are passed by position, so this argument order must match the UIEventLoggerModel
 * constructor.
 */
internal fun EventModel.toUiEventLoggerModel(): LoggerModel.UIEventLoggerModel =
    LoggerModel.UIEventLoggerModel(
        type,
        url,
        method,
        addCommonParams,
        addCredential,
        bodyList,
        bodyJson,
    )
