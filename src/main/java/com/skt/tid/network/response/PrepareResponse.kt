/*
 * Gson fills these classes from the channel-metadata JSON through the @SerializedName keys. Every
 * field is nullable, so a key missing from the body leaves null instead of failing the parse.
 */
package com.skt.tid.network.response

import com.google.gson.annotations.SerializedName

/**
 * The channel metadata of a client: the authenticator apps it can log in with.
 */
data class PrepareResponse(
    @SerializedName("authenticators") val authenticators: List<Authenticators>?
)

/**
 * One authenticator app entry: how to reach it (uri, uri_type, return_uri, app_id,
 * content_provider) and how to show it (service_name, icon).
 */
data class Authenticators(
    @SerializedName("return_uri") val returnUri: String?,
    @SerializedName("version") val version: String?,
    @SerializedName("icon") val icon: String?,
    @SerializedName("application_type") val applicationType: String?,
    @SerializedName("uri_type") val uriType: String?,
    @SerializedName("service_name") val serviceName: String?,
    @SerializedName("uri") val uri: String?,
    @SerializedName("app_id") val appId: String?,
    @SerializedName("content_provider") val contentProvider: String?
)
