/*
 * Receives the popular-live response and publishes it to the caller's LiveData, wrapped in
 * CommonResponse. Failures with an error code are tracked as Error events. The not-modified and
 * exception cases only write a debug line.
 */
package kr.co.garmelix.pooqV2.logger.repository

import androidx.lifecycle.MutableLiveData
import kr.co.garmelix.pooqV2.logger.Logger
import kr.co.garmelix.pooqV2.logger.PlayerLogger
import kr.co.garmelix.pooqV2.logger.data.LogEventType
import kr.co.garmelix.pooqV2.data.model.ApiCallback
import kr.co.garmelix.pooqV2.remote.model.ListJsonDto
import kr.co.garmelix.pooqV2.remote.model.response.CommonResponse

/**
 * Popular Live Api 호출 콜백
 */
class PopularLiveCallback(private val popularLiveList: MutableLiveData<CommonResponse>) :
    ApiCallback<ListJsonDto>() {

    /**
     * A null dto leaves the LiveData unchanged, so observers keep whatever value they already had.
     */
    fun handleListResponse(dto: ListJsonDto?) {
        dto?.let {
            // Assigning value directly requires the main thread, so onSuccess must be delivered
            // there.
            popularLiveList.value = CommonResponse(it)
        }
    }

    override fun onSuccess(responseData: ListJsonDto?) {
        handleListResponse(responseData as ListJsonDto?)
    }

    override fun onFailed(errorCode: Int, message: String) {
        PlayerLogger.track(LogEventType.Error, "errorCode:$errorCode, message:$message")
    }

    override fun onNotModified() {
        Logger.logDebug("[PARTNER_LOGGER]", "ContentsRepository / requestPopularLive onNotModified")
    }

    override fun onFailed(e: Throwable?) {
        // The throwable itself is neither logged nor rethrown; only this fixed message is written.
        Logger.logDebug("[PARTNER_LOGGER]", "ContentsRepository / requestPopularLive onFailed")
    }
}
