package com.quarania.wvbusiness.data.network.provier

/**
 * Sends the given credential unchanged under the "quarania-credential" key on every out call.
 */
class CustomApiHeader(val credential: String) : ApiHeader() {

    override fun initialize() {
        apply("quarania-credential", credential)
    }
}
