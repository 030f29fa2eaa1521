/*
 * Wraps either a result or a Throwable; each constructor sets one and nulls the other.
 */
package kr.co.garmelix.pooqV2.remote.model.response

class CommonResponse {
    var result: Any? = null
    var error: Throwable? = null

    constructor(response: Any?) {
        result = response
        error = null
    }

    constructor(error: Throwable?) {
        result = null
        this.error = error
    }
}
