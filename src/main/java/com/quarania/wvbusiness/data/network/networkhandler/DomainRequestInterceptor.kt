/*
 * Rewrites the host of outgoing OkHttp requests aimed at ".quarania.com" so that its prefix
 * matches the domain type stored under "current_domain_name". intercept strips a known DomainType
 * prefix through removeAllPrefixes, prepends the selected type's prefix and passes either the
 * original or a rebuilt request down the chain. The stored name is read again on every matching
 * request, so changing it affects later calls without rebuilding the client.
 */
package com.quarania.wvbusiness.data.network.networkhandler

import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.manager.UserDefaultsManager
import okhttp3.Interceptor
import okhttp3.Response

class DomainRequestInterceptor : Interceptor {

    companion object {
        const val TARGET_DOMAIN_KEYWORD = ".quarania.com"
    }

    /**
     * Strips at most one prefix: the first non-empty DomainType prefix, in entry order, that the
     * host starts with, ignoring case. A host that starts with none of them comes back unchanged.
     */
    private fun removeAllPrefixes(host: String): String {
        for (domainType in DomainType.entries) {
            val prefix = domainType.urlPrefix
            if (prefix.isNotEmpty() && host.startsWith(prefix, ignoreCase = true)) {
                return host.substring(prefix.length)
            }
        }
        return host
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val originalUrl = originalRequest.url
        val originalHost = originalUrl.host

        // Only hosts containing ".quarania.com", in any letter case, are rewritten. All other
        // requests pass through untouched.
        if (!originalHost.contains(TARGET_DOMAIN_KEYWORD, ignoreCase = true)) {
            return chain.proceed(originalRequest)
        }

        val currentDomainName = UserDefaultsManager.getString(
            "current_domain_name",
            DomainType.RELEASE.domainName
        )
        val currentDomainType = DomainType.findByDomainName(currentDomainName)

        val coreHost = removeAllPrefixes(originalHost)
        val desiredPrefix = currentDomainType.urlPrefix

        val newHost = desiredPrefix + coreHost

        // When the new host is the same as the old one, the request is forwarded as is instead of
        // being rebuilt.
        if (newHost == originalHost) {
            return chain.proceed(originalRequest)
        }

        val newUrl = originalUrl.newBuilder()
            .host(newHost)
            .build()

        val newRequest = originalRequest.newBuilder()
            .url(newUrl)
            .build()

        return chain.proceed(newRequest)
    }
}
