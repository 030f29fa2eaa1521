/*
 * Fetches the popular live channel list and the popular VOD list. Each call builds a fresh API
 * service and hands ApiRepository fixed request arguments plus a callback that wraps the caller's
 * MutableLiveData. Results come back only through that LiveData; nothing is returned.
 */
package kr.co.garmelix.pooqV2.logger.repository

import androidx.lifecycle.MutableLiveData
import kr.co.garmelix.pooqV2.remote.api.ApiRepository
import kr.co.garmelix.pooqV2.remote.api.PooqAPI
import kr.co.garmelix.pooqV2.remote.model.response.CommonResponse
import kr.co.garmelix.pooqV2.remote.service.RestfulService

class ContentsRepository {
    /**
     * 실시간 인기 채널 요청
     */
    fun loadPopularLive(popularLiveList: MutableLiveData<CommonResponse>) {
        val service: PooqAPI =
            RestfulService.provideApiService("https://apis.service.example/", true, true)
        // The callback fills popularLiveList only when a non-null body arrives. Failures leave it
        // untouched.
        ApiRepository.requestPopularLive(
            service,
            "channel",
            "59358",
            "all",
            "y",
            0,
            20,
            PopularLiveCallback(popularLiveList))
    }

    /**
     * 실시간 인기컨텐츠 VOD 요청
     */
    fun loadPopularVod(popularVodList: MutableLiveData<CommonResponse>) {
        val service: PooqAPI = RestfulService.provideApiService("https://apis.service.example/", true, true)
        // PopularVodCallback posts rather than sets its value, so this request's result may arrive
        // on any thread.
        ApiRepository.requestPopularVod(
            service,
            "viewtime",
            "vod",
            "01",
            "all",
            0,
            20,
            PopularVodCallback(popularVodList))
    }
}
