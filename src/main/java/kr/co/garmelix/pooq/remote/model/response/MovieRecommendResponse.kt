/*
 * Holds either a MovieRecommendDto result or the Throwable from a failed request. Each constructor
 * nulls the field it does not take.
 */
package kr.co.garmelix.pooq.remote.model.response

import kr.co.garmelix.pooq.remote.model.MovieRecommendDto

class MovieRecommendResponse {
    var result: MovieRecommendDto?
    var error: Throwable?

    constructor(result: MovieRecommendDto?) {
        this.result = result
        error = null
    }

    constructor(error: Throwable?) {
        result = null
        this.error = error
    }
}
