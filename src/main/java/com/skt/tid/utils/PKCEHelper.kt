/*
 * Produces the PKCE verifier and challenge pair. codeVerifier returns a new random value on each
 * read, so a caller must keep the value it hashed with getEncodeSha256 and send that same value
 * later.
 */
package com.skt.tid.utils

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom

/**
 * PKCE (RFC 7636): a random code verifier and its S256 code challenge.
 */
object PKCEHelper {
    const val CODE_CHALLENGE_METHOD = "S256"

    val codeVerifier: String
        get() {
            // 32 random bytes encode to 43 URL-safe characters without padding, which is inside
            // the 43 to 128 character range that RFC 7636 allows.
            val bytes = ByteArray(32)
            SecureRandom().nextBytes(bytes)
            return encode(bytes)
        }

    fun getEncodeSha256(codeVerifier: String): String =
        encode(MessageDigest.getInstance("SHA-256").digest(codeVerifier.toByteArray(Charsets.US_ASCII)))

    private fun encode(bytes: ByteArray): String =
        Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
}
