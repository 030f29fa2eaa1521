/*
 * Wraps a live channel list request as either a LiveChannelsDto result or a Throwable. The field
 * not passed to the constructor is set to null.
 */
package kr.co.garmelix.pooq.remote.model.response

import kr.co.garmelix.pooq.remote.model.LiveChannelsDto

class LiveChannelsResponse {
    var result: LiveChannelsDto?
    var error: Throwable?

    constructor(result: LiveChannelsDto?) {
        this.result = result
        error = null
    }

    constructor(error: Throwable?) {
        result = null
        this.error = error
    }
}
