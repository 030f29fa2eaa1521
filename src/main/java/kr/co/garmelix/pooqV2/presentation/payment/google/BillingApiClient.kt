/*
 * Sends two billing requests to one API host through RestfulService and turns the Retrofit
 * outcomes into calls of a (success flag, entity) callback. Each public method builds a Retrofit
 * Call and enqueues it with a nested Callback class, then returns at once, so the result arrives
 * asynchronously. That Callback holds the caller's lambda and this client. The nested callbacks
 * read the client's errorMessage as the fallback text for network failures, exceptions and some
 * error codes. A response whose server code is not a success is still passed on with its body, but
 * with the flag false.
 */
package kr.co.garmelix.pooqV2.presentation.payment.google

import com.google.gson.JsonObject
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager
import kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService
import kr.co.garmelix.pooqV2.data.model.ResponseBase
import kr.co.garmelix.pooqV2.data.model.ResponseError
import kr.co.garmelix.pooqV2.logger.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BillingApiClient {

    companion object

    private val TAG = BillingApiClient::class.java.simpleName

    /**
     * This is the fallback text that both nested callbacks read through their client reference;
     * Kotlin lets nested classes read private members of the outer class.
     */
    private val errorMessage = "일시적인 오류입니다. 잠시 후 다시 시도해 주세요."

    /**
     * 이용권 상품번호 사용 여부 조회
     * @param type 상품 유형
     * @param productId 상품번호
     * @param callBack 결과 콜백 (성공 여부, 응답)
     */
    fun checkBillingAvailable(type: String, productId: String, callBack: ((isSuccess: Boolean, response: ResponseBillingAvailableEntity) -> Unit)) {
        // The two boolean flags go to RestfulService as given, and the service is obtained again
        // on each call.
        val call = RestfulService.provideApiService("https://api.streaming.example/", true, true).checkBillingAvailable(type, productId)

        // enqueue returns immediately; the callback gets this client only to read errorMessage.
        call.enqueue(BillingAvailableCallback(callBack, this))
    }

    /**
     * 이용권 상품번호 사용 여부 조회 Callback
     */
    class BillingAvailableCallback(
        private val callBack: (isSuccess: Boolean, response: ResponseBillingAvailableEntity) -> (Unit),
        private val client: BillingApiClient
    ) :
        Callback<ResponseBillingAvailableEntity> {
        /**
         * This is a transport failure with no HTTP response; it reaches the caller as code 999
         * with the generic message, and the throwable's text is only logged.
         */
        override fun onFailure(call: Call<ResponseBillingAvailableEntity>, t: Throwable) {
            Logger.logDebug("onFailure : " + t.localizedMessage)
            callBack(
                false,
                ResponseBillingAvailableEntity(999, client.errorMessage)
            )
        }

        override fun onResponse(call: Call<ResponseBillingAvailableEntity>, response: Response<ResponseBillingAvailableEntity>) {
            Logger.logDebug("onResponse : $response")
            try {
                // isSuccessful covers HTTP 2xx, but the body's resultCode decides the flag; for
                // example, HTTP 200 with resultCode 403 reaches the caller as (false, body).
                if (response.isSuccessful) {
                    response.body()?.let {
                        val result: ResponseBillingAvailableEntity = it as ResponseBillingAvailableEntity
                        if (result.resultCode == 200) {
                            callBack(true, result)
                        } else {
                            callBack(false, result)
                        }
                    }
                } else {
                    // For a non-2xx response, the error body is parsed into ResponseError and its
                    // resultCode picks a branch, but every branch reports code 999. Code 405
                    // always uses the generic text, while 550 and other codes prefer the server's
                    // resultMessage.
                    val error: ResponseError = NetworkManager.parseError(response)

                    when (error.resultCode) {
                        405 -> {
                            callBack(
                                false,
                                ResponseBillingAvailableEntity(
                                    999,
                                    client.errorMessage
                                )
                            )
                        }
                        550 -> {
                            callBack(
                                false,
                                ResponseBillingAvailableEntity(
                                    999,
                                    error.resultMessage ?: client.errorMessage
                                )
                            )
                        }
                        else -> {
                            callBack(
                                false,
                                ResponseBillingAvailableEntity(
                                    999,
                                    error.resultMessage ?: client.errorMessage
                                )
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception raised inside the try is logged and reported as code 999 with the
                // generic message.
                Logger.logDebug("onResponse Exception : " + e.message)
                callBack(false, ResponseBillingAvailableEntity(999, client.errorMessage))
            }
        }
    }

    /**
     * 상품구매 결과 전송
     * @param params 구매 영수증 정보
     * @param callBack 결과 콜백 (성공 여부, 응답)
     */
    fun sendBillingReceipt(params: JsonObject, callBack: ((isSuccess: Boolean, response: ResponseBillingEntity) -> Unit)) {
        // The receipt JSON is sent as its serialized string form.
        val call = RestfulService.provideApiService("https://api.streaming.example/", true, true).checkGoogleBillingReceipt(params.toString())

        call.enqueue(BillingReceiptCallback(callBack, this))
    }

    /**
     * 상품구매 결과 전송 Callback
     */
    class BillingReceiptCallback(
        private val callBack: (isSuccess: Boolean, response: ResponseBillingEntity) -> (Unit),
        private val client: BillingApiClient
    ) :
        Callback<ResponseBillingEntity> {

        override fun onFailure(call: Call<ResponseBillingEntity>, t: Throwable) {
            Logger.logDebug("onFailure : " + t.localizedMessage)
            // A transport failure becomes code 999 with the generic message.
            callBack(false, ResponseBillingEntity(999, client.errorMessage))
        }

        override fun onResponse(call: Call<ResponseBillingEntity>, response: Response<ResponseBillingEntity>) {
            Logger.logDebug("onResponse : $response")
            try {
                if (response.isSuccessful) {
                    // An empty body here still produces a failure callback, through the run branch
                    // below.
                    response.body()?.let {
                        val result: ResponseBillingEntity = it as ResponseBillingEntity

                        // Success is decided by ResponseBillingEntity.isSuccess(), not by
                        // comparing resultCode with 200 as the availability check does.
                        if (result.isSuccess()) {
                            callBack(true, result)
                        } else {
                            callBack(false, result)
                        }
                    } ?: kotlin.run {
                        callBack(false, ResponseBillingEntity(999, client.errorMessage))
                    }
                } else {
                    // Here the server's code is kept. Code 405 maps to 405 with the generic
                    // message, while 550 and any other code pass resultCode and resultMessage
                    // through unchanged, without the generic fallback.
                    val error: ResponseError = NetworkManager.parseError(response)

                    when (error.resultCode) {
                        405 -> {
                            callBack(
                                false,
                                ResponseBillingEntity(405, client.errorMessage)
                            )
                        }
                        550 -> {
                            callBack(
                                false,
                                ResponseBillingEntity(error.resultCode, error.resultMessage)
                            )
                        }
                        else -> {
                            callBack(
                                false,
                                ResponseBillingEntity(error.resultCode, error.resultMessage)
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception raised inside the try is reported as code 999 with the generic
                // message.
                Logger.logDebug("Exception")
                callBack(false, ResponseBillingEntity(999, client.errorMessage))
            }
        }
    }
}
