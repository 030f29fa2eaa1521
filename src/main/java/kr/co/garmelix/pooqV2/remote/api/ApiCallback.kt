package kr.co.garmelix.pooqV2.remote.api

/**
 * 저장소 요청 결과: 성공 본문, 서버 에러 코드와 메시지, 변경 없음(304), 통신 실패.
 */
interface ApiCallback<T> {
    fun onSuccess(result: T?)

    fun onFailed(resultCode: Int, message: String)

    fun onNotModified()

    fun onFailed(resultMsg: Throwable)
}
