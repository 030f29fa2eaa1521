/*
 * Holds the fixed list of API host names handed to Datadog request tracing.
 */
package com.quarania.wvbusiness.definition

object DatadogConstants {
    /**
     * Each service appears as an unprefixed host plus qa- and dev- prefixed copies. These are the
     * apis, haystack, account-api, store-api and partner services. A new service should follow the
     * same three-entry pattern so it is covered in each environment.
     */
    val TRACED_HOSTS =
        listOf(
            // apis 호스트
            "apis.ott-service.example",
            "qa-apis.ott-service.example",
            "dev-apis.ott-service.example",
            // haystack 호스트
            "haystack.ott-service.example",
            "qa-haystack.ott-service.example",
            "dev-haystack.ott-service.example",
            // account-api 호스트
            "account-api.ott-service.example",
            "qa-account-api.ott-service.example",
            "dev-account-api.ott-service.example",
            // store-api, partner 호스트
            "store-api.ott-service.example",
            "qa-store-api.ott-service.example",
            "dev-store-api.ott-service.example",
            "partner.ott-service.example",
            "qa-partner.ott-service.example",
            "dev-partner.ott-service.example",
        )
}
