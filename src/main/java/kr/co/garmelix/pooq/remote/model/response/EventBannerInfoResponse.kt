/*
 * Reports an event banner lookup as either an EventBannerInfoResultDto or an error. Only the field
 * given to the constructor is non-null.
 */
package kr.co.garmelix.pooq.remote.model.response

import kr.co.garmelix.pooq.remote.model.EventBannerInfoResultDto

class EventBannerInfoResponse {
    var result: EventBannerInfoResultDto?
    var error: Throwable?

    constructor(result: EventBannerInfoResultDto?) {
        this.result = result
        error = null
    }

    constructor(error: Throwable?) {
        result = null
        this.error = error
    }
}
