/*
 * Holds either a parsed ListJsonDto or the failure Throwable. Because both fields are var, a
 * caller can still change either one after construction.
 */
package kr.co.garmelix.pooq.remote.model.response

import kr.co.garmelix.pooq.remote.model.ListJsonDto

class ListJsonResponse {
    var result: ListJsonDto?
    var error: Throwable?

    constructor(result: ListJsonDto?) {
        this.result = result
        error = null
    }

    constructor(error: Throwable?) {
        result = null
        this.error = error
    }
}
