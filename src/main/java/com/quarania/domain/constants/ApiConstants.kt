/*
 * Groups compile-time strings that name API endpoints and environments.
 */
package com.quarania.domain.constants

object ApiConstants {
    const val API_URL_NAME_BASE = "base"
    const val API_URL_NAME_MY = "my"
    const val API_DOMAIN_NAME_RELEASE = "release"
    const val API_DOMAIN_NAME_QA = "qa"
    const val API_DOMAIN_NAME_DEV = "dev"

    const val API_PROTOCOL_PREFIX_HTTPS = "https://"
    const val API_BASE_URL = "https://apis.streaming.example"
    /**
     * Unlike API_BASE_URL, this and the web host omit the scheme, and this image path ends in a
     * slash.
     */
    const val API_BASE_IMAGE_URL  = "image.streaming.example/v1/thumbnails/"
    const val API_BASE_WEB_URL = "m.streaming.example"

    const val PARAM_WAVVEON = "pooqzone"
}
