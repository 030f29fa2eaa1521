/*
 * Reports a movie contents request as parsed data, a thrown error, or a code with a message. Code
 * and msg stay null unless the third constructor is used.
 */
package kr.co.garmelix.pooq.remote.model.response

import kr.co.garmelix.pooq.remote.model.MovieContentsDto

class MovieContentsResponse {
    var result: MovieContentsDto?
    var error: Throwable?
    var code: Int? = null
    var msg: String? = null

    constructor(result: MovieContentsDto?) {
        this.result = result
        error = null
    }

    constructor(error: Throwable?) {
        result = null
        this.error = error
    }

    /**
     * Here result and error both end up null, so only code and msg tell this case apart from an
     * empty result.
     */
    constructor(code: Int, msg: String) {
        result = null
        error = null
        this.code = code
        this.msg = msg
    }
}
