/*
 * Declares the catalog's logging sink. Banner clicks take shared banner data, a line-banner
 * display takes only its name, and UI and category events take a prepared logger model.
 */
package com.quarania.catalog.logging

import com.quarania.wvbusiness.domain.model.log.LoggerModel

interface CatalogLogGateway {
    fun clickBigBanner(data: CatalogBannerLogData)
    fun clickLineBanner(data: CatalogBannerLogData)
    fun displayLineBanner(bannerName: String?)
    fun sendCategoryClick(loggerModel: LoggerModel.UIEventLoggerModel)
    fun sendUiClick(loggerModel: LoggerModel.UIEventLoggerModel)
    fun sendUiDisplay(loggerModel: LoggerModel.UIEventLoggerModel)
    fun viewSpecialSectionPage(name: String)
}
