package com.skt.tid.network.response

/**
 * Builds a [TidAuthInfo] from the stored token info, or null if a required field is missing.
 */
internal fun TokenInfo.getAuthInfo(): TidAuthInfo? {
    return this.accessToken?.let {
        if (this.expiresIn != null &&
            this.refreshToken != null &&
            this.idToken != null &&
            this.userInfo?.get("sub")?.toString() != null
        ) {
            TidAuthInfo(
                accessToken = it,
                expiresIn = this.expiresIn!!,
                refreshToken = this.refreshToken!!,
                idToken = this.idToken!!,
                sub = this.userInfo?.get("sub")?.toString()!!,
                exSub = this.userInfo?.get("subs_id")?.toString()
            )
        } else {
            null
        }
    }
}

/**
 * Builds a [TidTokenInfo] from the stored token info, or null if a required field is missing.
 */
fun TokenInfo.getTokenInfo(): TidTokenInfo? {
    return this.accessToken?.let {
        if (this.expiresIn != null &&
            this.refreshToken != null &&
            this.userInfo?.get("sub")?.toString() != null
        ) {
            TidTokenInfo(
                accessToken = it,
                expiresIn = this.expiresIn!!,
                refreshToken = this.refreshToken!!,
                sub = this.userInfo?.get("sub")?.toString()!!,
                exSub = this.userInfo?.get("subs_id")?.toString()
            )
        } else {
            null
        }
    }
}
