/*
 * Receives the popular-VOD response and publishes it to the caller's LiveData, wrapped in
 * CommonResponse. Error-coded failures become tracked Error events. Not-modified and exception
 * failures only produce debug lines.
 */
package kr.co.garmelix.pooqV2.logger.repository

import androidx.lifecycle.MutableLiveData
import kr.co.garmelix.pooqV2.logger.Logger
import kr.co.garmelix.pooqV2.logger.PlayerLogger
import kr.co.garmelix.pooqV2.logger.data.LogEventType
import kr.co.garmelix.pooqV2.data.model.ApiCallback
import kr.co.garmelix.pooqV2.remote.model.BandJsonDto
import kr.co.garmelix.pooqV2.remote.model.response.CommonResponse

/**
 * Popular Vod Api 호출 콜백
 */
class PopularVodCallback(private val popularVodList: MutableLiveData<CommonResponse>) : ApiCallback<BandJsonDto>() {

    /**
     * A null response posts nothing, so observers keep their previous value.
     */
    fun handleVodResponse(responseData: BandJsonDto?) {
        responseData?.let {
            // postValue works from any thread and applies the value later on the main thread. If
            // several posts happen before then, only the last one reaches observers.
            popularVodList.postValue(CommonResponse(it))
        }
    }

    override fun onSuccess(responseData: BandJsonDto?) {
        handleVodResponse(responseData as BandJsonDto?)
    }

    override fun onFailed(errorCode: Int, message: String) {
        PlayerLogger.track(LogEventType.Error, "errorCode:$errorCode, message:$message")
    }

    override fun onNotModified() {
        Logger.logDebug("[PARTNER_LOGGER]", "ContentsRepository / requestPopularVod onNotModified")
    }

    override fun onFailed(throwable: Throwable?) {
        // The throwable is dropped; only this fixed message is logged.
        Logger.logDebug("[PARTNER_LOGGER]", "ContentsRepository / requestPopularVod onFailed")
    }
}
