/*
 * Wraps a streaming call's outcome, and each constructor fills one case and leaves the rest null:
 * a result, a thrown error, or a numeric code with message.
 */
package kr.co.garmelix.pooq.remote.model.response

import kr.co.garmelix.pooq.remote.model.StreamingDto

//pooq API정규형 response
class StreamingResponse {
    var result: StreamingDto? = null
    var error: Throwable? = null
    var code : Int? = null
    var msg : String? = null

    constructor(result: StreamingDto?) {
        this.result = result
        this.error = null
        this.code = null
        this.msg = null
    }

    constructor(error: Throwable?) {
        this.result = null
        this.error = error
        this.code = null
        this.msg = null
    }

    /**
     * Only this case sets code and msg.
     */
    constructor(code: Int, msg: String) {
        this.result = null
        this.error = null
        this.code = code
        this.msg = msg
    }

}
