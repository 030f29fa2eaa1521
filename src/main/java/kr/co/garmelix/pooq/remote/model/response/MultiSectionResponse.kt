/*
 * Wraps a multi-section request as either a MultiSectionDto result or an error. Only the field
 * that was passed to the constructor is non-null.
 */
package kr.co.garmelix.pooq.remote.model.response

import kr.co.garmelix.pooq.remote.model.MultiSectionDto

class MultiSectionResponse {
    var result: MultiSectionDto?
    var error: Throwable?

    constructor(result: MultiSectionDto?) {
        this.result = result
        error = null
    }

    constructor(error: Throwable?) {
        result = null
        this.error = error
    }
}
