/*
 * Holds either a ContentIdDto result or the Throwable that replaced it. The field the constructor
 * does not take is set to null.
 */
package kr.co.garmelix.pooq.remote.model.response

import kr.co.garmelix.pooq.remote.model.ContentIdDto

class ContentIdResponse {
    var result: ContentIdDto?
    var error: Throwable?

    constructor(result: ContentIdDto?) {
        this.result = result
        error = null
    }

    constructor(error: Throwable?) {
        result = null
        this.error = error
    }
}
