/*
 * Copies an Authenticators network response into a mutable view object and adds app-install and
 * provider-login state, which the response does not carry.
 */
package com.skt.tid.view.vo

import com.skt.tid.network.response.Authenticators

/**
 * A null authenticator leaves every string field null.
 */
class AuthenticatorInfo(authenticator: Authenticators?) {

    var returnUri: String? = null
    var version: String?   = null
    var icon: String?      = null
    var applicationType: String? = null
    var uriType: String? = null
    var serviceName: String? = null
    var uri: String? = null
    var appId: String? = null
    var contentProvider: String? = null

    /**
     * These two are not filled from the response. They start as false and a fresh
     * ProviderLoginState.
     */
    var isAppInstalled: Boolean = false
    var providerLoginState: ProviderLoginState = ProviderLoginState()

    init {
        authenticator?.let {
            returnUri = it.returnUri
            version = it.version
            icon = it.icon
            applicationType = it.applicationType
            uriType = it.uriType
            serviceName = it.serviceName
            uri = it.uri
            appId = it.appId
            contentProvider = it.contentProvider
        }
    }

    /**
     * Lists every field, including the two local state fields, so a log line shows the whole view
     * state.
     */
    override fun toString(): String {
        return "AuthenticatorInfo(returnUri=$returnUri, version=$version, icon=$icon, applicationType=$applicationType, uriType=$uriType, serviceName=$serviceName, uri=$uri, appId=$appId, contentProvider=$contentProvider, isAppInstalled=$isAppInstalled, providerLoginState=$providerLoginState)"
    }


}
