/*
 * Loads two home-screen campaigns, a bottom banner and a layer popup, on the IO dispatcher. Each
 * campaign is published through a read-only StateFlow that starts at null.
 * fetchBottomBannerCampaign takes the fetch URL from the catalog's container display action and
 * routes by apiType. The band route keeps only successful responses and also stores the last
 * banner so isBottomBannerExisted can answer synchronously. fetchLayerPopup takes an ExecuteModel
 * directly and publishes each successful popup JSON the same way, while non-success responses
 * leave the previous value in place.
 */
package com.quarania.home.viewmodel.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.JsonObject
import com.quarania.catalog.getExecuteModelInActionModel
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.band.MultiBandModel
import com.quarania.wvbusiness.domain.model.catalog.ExecuteModel
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvbusiness.domain.model.log.LoggerModel
import com.quarania.wvbusiness.domain.usecase.band.GetMultiBandUseCase
import com.quarania.wvbusiness.domain.usecase.campaign.GetLayerPopupUseCase
import com.quarania.wvbusiness.domain.usecase.log.SendOnDisplayUIEventLogUseCase
import com.quarania.wvbusiness.util.withHttps

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CampaignViewModel : ViewModel() {
    /**
     * Set only on a successful band response and never cleared, so once isBottomBannerExisted is
     * true it stays true for this ViewModel's life.
     */
    private var _multiBandModelForBottomBanner: MultiBandModel? = null
    private val _bottomBannerCampaignStateFlow = MutableStateFlow<MultiBandModel?>(null)
    val bottomBannerCampaignStateFlow: StateFlow<MultiBandModel?> = _bottomBannerCampaignStateFlow.asStateFlow()

    private val _layerPopupCampaignStateFlow = MutableStateFlow<JsonObject?>(null)
    val layerPopupCampaignStateFlow: StateFlow<JsonObject?> = _layerPopupCampaignStateFlow.asStateFlow()

    private fun fetchBottomBannerByCatalog(homeCatalogModel: HomeCatalogModel, fetchUrl: String) {
    }

    private fun fetchBottomBannerByBand(fetchUrl: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest cancels handling of an earlier response when a newer one arrives, so
            // only the latest emission finishes.
            GetMultiBandUseCase().execute(fetchUrl.withHttps()).collectLatest { response ->
                if (response is DataResponse.Success) {
                    _multiBandModelForBottomBanner = response.data
                    // Compares against the value just read and swaps in the new data; StateFlow
                    // emits nothing when the new model equals the current one.
                    _bottomBannerCampaignStateFlow.compareAndSet(_bottomBannerCampaignStateFlow.value, response.data)
                }
            }
        }
    }

    private fun sendOnDisplayUIEventLog(executeModel: ExecuteModel) {
        executeModel.logging?.run {
            SendOnDisplayUIEventLogUseCase().execute(
                LoggerModel.UIEventLoggerModel(
                    type = "on-display",
                    url = url?.withHttps() ?: return,
                    method = "post",
                    addCommonParams = true,
                    addCredential = false,
                    bodyList = body
                )
            )
        }
    }

    fun fetchBottomBannerCampaign(homeCatalogModel: HomeCatalogModel, apiType: String) {
        // Returns early with no fetch when the catalog has no matching action or its data has no
        // URL.
        val executeModel = homeCatalogModel.getExecuteModelInActionModel("container", "display", "fetch")
        var url = executeModel?.data?.url ?: return

        // Any other apiType value is silently ignored.
        when (apiType) {
            "catalog" -> fetchBottomBannerByCatalog(homeCatalogModel, url)
            "band" -> fetchBottomBannerByBand(url)
        }
    }

    fun isBottomBannerExisted() = _multiBandModelForBottomBanner != null

    fun fetchLayerPopup(executeModel: ExecuteModel){
        viewModelScope.launch(Dispatchers.IO) {
            val getLayerPopupUseCase = GetLayerPopupUseCase()
            // A missing URL ends the coroutine before any request is made.
            val url = executeModel.data?.url?.withHttps() ?: return@launch

            getLayerPopupUseCase.execute(url).collectLatest { response ->
                if (response is DataResponse.Success) {
                    _layerPopupCampaignStateFlow.compareAndSet(_layerPopupCampaignStateFlow.value, response.data)
                }
            }
        }
    }
}
