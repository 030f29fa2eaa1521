/*
 * Wraps one outcome: a BasicDto result or an error. The constructor used decides which field is
 * set.
 */
package kr.co.garmelix.pooq.remote.model.response

import kr.co.garmelix.pooq.remote.model.BasicDto

class BasicResponse {
    var result: BasicDto?
    var error: Throwable?

    constructor(result: BasicDto?) {
        this.result = result
        error = null
    }

    /**
     * Passing a null Throwable here leaves both result and error null.
     */
    constructor(error: Throwable?) {
        result = null
        this.error = error
    }
}
