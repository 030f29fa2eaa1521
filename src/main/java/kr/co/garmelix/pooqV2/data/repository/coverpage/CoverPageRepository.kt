package kr.co.garmelix.pooqV2.data.repository.coverpage

import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager
import kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageModel
import kr.co.garmelix.pooqV2.presentation.service.coverpage.ResponseCoverPage
import kr.co.garmelix.pooqV2.remote.api.ApiCallback

/**
 * 커버 페이지 구성 JSON (NetworkManager.requestCoverPage).
 */
class CoverPageRepository {

    /**
     * cover_page 가 있으면 그것을, 없으면 응답의 결과 코드와 메시지를 callback 에 넘긴다. 정적 JSON 은
     * resultcode 없이 올 수 있어 cover_page 유무로 성공을 가린다.
     */
    fun requestCoverPageJson(callback: ApiCallback<CoverPageModel>) {
        NetworkManager.getInstance().requestCoverPage(object : NetworkManager.OnNetworkListener<ResponseCoverPage> {
            override fun OnNetworkResult(url: APIConstants.URL, result: ResponseCoverPage?) {
                when {
                    result == null -> callback.onFailed(999, "")
                    result.coverPage != null -> callback.onSuccess(result.coverPage)
                    else -> callback.onFailed(result.resultCode, result.resultMessage ?: "")
                }
            }
        })
    }
}
