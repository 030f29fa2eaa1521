/*
 * Holds either a streaming-status result or the Throwable that replaced it, and each constructor
 * nulls the other field.
 */
package kr.co.garmelix.pooq.remote.model.response

import kr.co.garmelix.pooq.remote.model.StreamingStatusDto

//pooq API정규형 response
class StreamingStatusResponse {
    var result: StreamingStatusDto? = null
    var error: Throwable? = null

    constructor(result: StreamingStatusDto?) {
        this.result = result
        this.error = null
    }

    constructor(error: Throwable?) {
        this.result = null
        this.error = error
    }
}
