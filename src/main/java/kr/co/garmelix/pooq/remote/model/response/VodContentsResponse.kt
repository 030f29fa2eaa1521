/*
 * Holds one VOD contents request outcome. Each constructor fills only one of result, error or the
 * code and msg pair, and the fields it does not set stay null.
 */
package kr.co.garmelix.pooq.remote.model.response

import kr.co.garmelix.pooq.remote.model.VodContentsDto

class VodContentsResponse {
    var code: Int? = null
    var msg: String? = null

    var result: VodContentsDto? = null
    var error: Throwable? = null

    constructor(data: VodContentsDto?) {
        this.result = data
        this.error = null
    }

    constructor(error: Throwable?) {
        this.result = null
        this.error = error
    }

    constructor(code: Int, msg: String) {
        this.result = null
        this.error = null

        this.code = code
        this.msg = msg
    }
}
