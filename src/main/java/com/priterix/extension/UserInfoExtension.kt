package com.priterix.extension

import com.priterix.QuaraniaPlayer

/**
 * setUserInfo with the optional fields left out: only guid, API key, credential and the permit
 * preference are given, the others go to the player as null.
 */
fun QuaraniaPlayer.setUserInfo(
    guid: String,
    apiKey: String,
    credential: String,
    permitPreference: String? = null,
): Int = setUserInfo(guid, apiKey, credential, null, null, permitPreference, null, null, null, null, null)
