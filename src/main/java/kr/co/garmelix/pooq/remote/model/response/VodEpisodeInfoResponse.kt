/*
 * Holds an episode info request outcome: the data constructor leaves error null, and the error
 * constructor leaves result null.
 */
package kr.co.garmelix.pooq.remote.model.response

import kr.co.garmelix.pooq.remote.model.VodEpisodeInfoDto

class VodEpisodeInfoResponse {
    var result : VodEpisodeInfoDto? = null
    var error: Throwable? = null
    constructor(data: VodEpisodeInfoDto?) {
        this.result = data
        this.error = null
    }

    constructor(error: Throwable?) {
        this.result = null
        this.error = error
    }
}
