/*
 * Carries a LiveContentsDto on success or a Throwable on failure. Each constructor sets one field
 * and nulls the other.
 */
package kr.co.garmelix.pooq.remote.model.response

import kr.co.garmelix.pooq.remote.model.LiveContentsDto

class LiveContentsResponse {
    var result: LiveContentsDto?
    var error: Throwable?

    constructor(result: LiveContentsDto?) {
        this.result = result
        error = null
    }

    constructor(error: Throwable?) {
        result = null
        this.error = error
    }
}
