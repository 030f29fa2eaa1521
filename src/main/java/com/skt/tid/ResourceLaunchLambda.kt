/*
 * Starts the resource web flow if a stored token can be restored. It runs a Blockstore fetch block
 * to get token info. If an access token is present, it launches a GET to the services endpoint
 * whose callback later opens the returned location in the web view. Without a token, the web
 * result gets the NO_TOKEN failure instead.
 */
package com.skt.tid

import android.content.Context
import com.skt.tid.constants.AuthorizeConstants
import com.skt.tid.model.BlockstoreFetchBlock
import com.skt.tid.model.BlockstoreHelper
import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.utils.extension.buildCallbackUrl
import com.skt.tid.view.WebResult
import kotlinx.coroutines.coroutineScope

internal class ResourceLaunchLambda(
    private val context: Context,
    private val lib: TidAuthLib,
    private val webResult: WebResult,
    private val serviceType: String,
    private val extraParams: Map<String, Any>?
) {
    suspend operator fun invoke() {
        val token = coroutineScope(BlockstoreFetchBlock(BlockstoreHelper(context)))?.accessToken
        val handled = token?.let { accessToken ->
            val callbackUrl = context.buildCallbackUrl("/resource")
            // Map plus keeps the right-hand value on duplicate keys, so an extraParams entry such
            // as display replaces the default one.
            lib.launchForResource(
                context,
                ResourceWebResultCallback(lib, webResult, context, accessToken),
                lib.appendQueryString(
                    "/oidc/v20/services",
                    mapOf(
                        "client_id" to lib.clientId,
                        "callback_url" to callbackUrl,
                        "service_type" to serviceType,
                        "display" to AuthorizeConstants.DISPLAY.NATIVEVIEW.type,
                        "device_info" to lib.getDeviceInfo()?.toJson().toString()
                    ) + (extraParams ?: emptyMap())
                ),
                "GET",
                null,
                null,
                true
            )
            // handled becomes true once the launch is started, whatever it does afterwards; it
            // stays false only when no access token was found.
            true
        } ?: false
        if (!handled) {
            lib.sendFailResult(ErrorResponse.Code.NO_TOKEN.errorResponse, webResult)
        }
    }
}
