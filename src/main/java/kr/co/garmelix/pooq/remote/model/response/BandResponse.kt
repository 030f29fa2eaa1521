/*
 * Carries either a parsed BandJsonDto or the Throwable from a failed load. Each constructor sets
 * one field and sets the other to null.
 */
package kr.co.garmelix.pooq.remote.model.response

import kr.co.garmelix.pooqV2.data.model.band.BandJsonDto

class BandResponse {
    var result: BandJsonDto?
    var error: Throwable?

    constructor(result: BandJsonDto?) {
        this.result = result
        error = null
    }

    /**
     * A bare null argument matches both constructors, so the call is ambiguous and Kotlin will not
     * compile it.
     */
    constructor(error: Throwable?) {
        result = null
        this.error = error
    }
}
