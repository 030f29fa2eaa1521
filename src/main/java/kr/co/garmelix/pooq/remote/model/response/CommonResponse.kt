/*
 * Holds either a result or an error: each constructor sets one field and nulls the other.
 */
package kr.co.garmelix.pooq.remote.model.response

class CommonResponse {
    var result: Any? = null
    var error: Throwable? = null

    constructor(obj: Any?) {
        result = obj
        error = null
    }

    constructor(throwable: Throwable?) {
        result = null
        error = throwable
    }
}
