/*
 * Implements the catalog gateway by forwarding each call to analytics toolkit functions or to a
 * log use case, and keeps no state of its own. Banner clicks unpack CatalogBannerLogData into
 * named arguments, mapping isPurchaseRequired to isPayOnly and isOriginal to isOriginals. UI,
 * click and category events each go to their own use case.
 */
package com.quarania.catalog.logging

import com.quarania.wvbusiness.domain.model.log.LoggerModel
import com.quarania.wvbusiness.domain.usecase.log.SendOnClickCategoryLogUseCase
import com.quarania.wvbusiness.domain.usecase.log.SendOnClickUIEventLogUseCase
import com.quarania.wvbusiness.domain.usecase.log.SendOnDisplayUIEventLogUseCase
import com.quarania.wvbusiness.manager.AmplitudeLogToolkit

/**
 * 기본 카탈로그 로그 어댑터.
 *
 * [AmplitudeLogToolkit] 및 로그 UseCase 호출을 감싼다.
 */
class DefaultCatalogLogGateway : CatalogLogGateway {
    override fun displayLineBanner(bannerName: String?) {
        AmplitudeLogToolkit.impLineBannerPopup(bannerName)
    }

    override fun clickBigBanner(data: CatalogBannerLogData) {
        // Big-banner and line-banner clicks pass identical fields and differ only in which toolkit
        // function receives them.
        AmplitudeLogToolkit.clickBigBanner(
            bannerName = data.bannerName,
            bannerRank = data.bannerRank,
            contentId = data.contentId,
            title = data.title,
            isPurchaseRequired = data.isPurchaseRequired,
            isOriginal = data.isOriginal,
            channelName = data.channelName,
        )
    }

    override fun clickLineBanner(data: CatalogBannerLogData) {
        AmplitudeLogToolkit.clickLineBannerPopup(
            bannerName = data.bannerName,
            bannerRank = data.bannerRank,
            contentId = data.contentId,
            title = data.title,
            isPurchaseRequired = data.isPurchaseRequired,
            isOriginal = data.isOriginal,
            channelName = data.channelName,
        )
    }

    override fun sendUiDisplay(loggerModel: LoggerModel.UIEventLoggerModel) {
        // A new use case instance is created for every event and executed at once, so nothing is
        // shared between calls.
        SendOnDisplayUIEventLogUseCase().execute(loggerModel)
    }

    override fun sendUiClick(loggerModel: LoggerModel.UIEventLoggerModel) {
        SendOnClickUIEventLogUseCase().execute(loggerModel)
    }

    override fun sendCategoryClick(loggerModel: LoggerModel.UIEventLoggerModel) {
        SendOnClickCategoryLogUseCase().execute(loggerModel)
    }

    override fun viewSpecialSectionPage(name: String) {
        AmplitudeLogToolkit.viewSpecialSectionPage(name = name)
    }
}
