package kr.co.garmelix.pooq.remote.model

class BaseResponse<T> {
    var resultcode = -1
    var resultmessage: String? = null
    var result: T? = null
    var error: Throwable? = null
        set

    constructor(result: T) {
        this.result = result
        resultcode = 200     //결과 객체로 생성된 경우 성공 상태(200)로 설정한다
        resultmessage = null //결과 객체로 생성된 경우 메시지는 null 로 둔다
    }

    /**
     * Error responses keep resultcode -1 and a null result, so -1 marks failure here.
     */
    constructor(error: Throwable?) {
        this.error = error
    }

    constructor(resultcode: Int, message: String) {
        this.resultcode = resultcode
        resultmessage = message
    }

}
