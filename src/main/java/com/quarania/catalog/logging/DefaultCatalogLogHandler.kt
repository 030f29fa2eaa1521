/*
 * Turns catalog UI events (band, banner, sub-tab and weekly-filter clicks, catalog and line-banner
 * display) into calls on a CatalogLogGateway, the only collaborator, with no state kept here.
 * Click handlers report the cell's own onClick logging through onCellClicked. Banner handlers then
 * either send a banner-specific gateway event or, for player-scheme URLs, return a copy of the
 * EventModel whose URL carries the amplitude properties. Callers must use the returned EventModel
 * in place of the one passed in. Display and category logs are built as post UIEventLoggerModels
 * from an ExecuteModel's logging url and body, and are skipped when that logging is absent.
 */
package com.quarania.catalog.logging

import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.catalog.CategorySubModel
import com.quarania.wvbusiness.domain.model.catalog.ExecuteModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvbusiness.domain.model.log.LoggerModel
import com.quarania.wvbusiness.extension.getExecuteModel
import com.quarania.wvbusiness.manager.nullIfBlank
import com.quarania.wvbusiness.util.withHttps

/**
 * The gateway defaults to DefaultCatalogLogGateway, so passing another gateway is the only way to
 * change where every send goes.
 */
class DefaultCatalogLogHandler(
    private val gateway: CatalogLogGateway = DefaultCatalogLogGateway()
) : CatalogLogHandler {

    override fun onBandContentClicked(
        cellModel: CellModel,
        eventModel: EventModel,
        multiSectionCellType: MultiSectionCellType
    ): EventModel {
        onCellClicked(cellModel)

        // Anime box bands log a special-section page view with the cell's alt, or an empty string
        // when alt is null, and return the event unchanged. Every other band type instead tags the
        // URL with the band-section amplitude type.
        return when (multiSectionCellType) {
            MultiSectionCellType.ANIME_BOX_BAND -> {
                gateway.viewSpecialSectionPage(cellModel.alt.orEmpty())
                eventModel
            }

            else -> eventModel.copy(
                url = eventModel.url.appendQueryParamsSafely(
                    mapOf("amplitudeType" to "click_bandSection_content_app"),
                )
            )
        }
    }

    override fun onBigBannerClicked(
        cellModel: CellModel,
        eventModel: EventModel,
        bandIndex: Int?
    ): EventModel {
        onCellClicked(cellModel)
        val amplitudeEventName = cellModel.alt.nullIfBlank()

        // Player-scheme URLs carry the amplitude properties in the returned URL, with the band
        // index as text or null. Other URLs log through clickBigBanner and return the event as is,
        // so exactly one of the two paths records the banner.
        return if (eventModel.url.orEmpty().startsWith("captvpooq://player")) {
            eventModel.copy(
                url = eventModel.url.appendBannerAmplitudeProperties(
                    amplitudeType = "click_bigBanner_app",
                    bannerName = amplitudeEventName,
                    bannerRank = bandIndex?.toString()
                )
            )
        } else {
            gateway.clickBigBanner(cellModel.toBannerLogData(amplitudeEventName, bandIndex))
            eventModel
        }
    }

    override fun onCatalogDisplayed(executeModel: ExecuteModel) {
        // Nothing is sent when the execute model has no logging, and a null url becomes an empty
        // location.
        val loggingModel = executeModel.logging ?: return

        gateway.sendUiDisplay(
            loggerModel = LoggerModel.UIEventLoggerModel(
                type = "on-display",
                url = loggingModel.url?.withHttps().orEmpty(),
                method = "post",
                addCommonParams = true,
                addCredential = false,
                bodyList = loggingModel.body
            )
        )
    }

    override fun onCellClicked(cellModel: CellModel) {
        cellModel.getOnClick()?.let { gateway.sendUiClick(it.toUiEventLoggerModel()) }
    }

    override fun onLineBannerClicked(cellModel: CellModel, eventModel: EventModel?): EventModel? {
        val bannerTitle = cellModel.alt.nullIfBlank()
        // Uses the same split as onBigBannerClicked, but the index is fixed at 1 and a null
        // eventModel always takes the gateway path.
        val updatedEventModel = if (eventModel != null && eventModel.url.orEmpty().startsWith("captvpooq://player")) {
            eventModel.copy(
                url = eventModel.url.appendBannerAmplitudeProperties(
                    amplitudeType = "click_lineBanner_popup_app",
                    bannerName = bannerTitle,
                    bannerRank = "1"
                )
            )
        } else {
            gateway.clickLineBanner(cellModel.toBannerLogData(bannerTitle, 1))
            eventModel
        }

        // The generic cell click is sent only when there is an event to return, and after the
        // banner log, whereas onBigBannerClicked sends it first.
        updatedEventModel?.let { onCellClicked(cellModel) }
        return updatedEventModel
    }

    override fun onLineBannerDisplayed(cellModel: CellModel) {
        // Logs the first title's text, or null when titleList is empty.
        gateway.displayLineBanner(cellModel.titleList.firstOrNull()?.text)
    }

    override fun onSpecialThemeSubTabClicked(categorySubModel: CategorySubModel) {
        // Logging comes from the category/click/landing execute model, and without it no click is
        // sent.
        val loggingModel = categorySubModel.getExecuteModel(
            elementType = "category",
            actionType = "click",
            executeType = "landing"
        )?.logging ?: return

        val model = LoggerModel.UIEventLoggerModel(
            type = "on-click",
            url = loggingModel.url?.withHttps().orEmpty(),
            method = "post",
            addCommonParams = true,
            addCredential = false,
            bodyList = loggingModel.body
        )

        gateway.sendCategoryClick(model)
    }

    override fun onWeeklyFilterClicked(eventBody: List<String>) {
        // An empty body sends nothing, and a sent click carries an empty location.
        if (eventBody.isEmpty()) return

        gateway.sendUiClick(
            LoggerModel.UIEventLoggerModel(
                type = "on-click",
                url = "",
                method = "post",
                addCommonParams = true,
                addCredential = false,
                bodyList = eventBody
            )
        )
    }
}
