/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS7 padding, and carries the
 * ciphertext as URL-safe Base64 without padding. The key is fixed once, at construction. It is the
 * SHA-256 hash of the passphrase, a URL-safe Base64 key given by the caller, or a newly generated
 * 256-bit key. The companion's Base64 helpers convert between byte arrays and that text form in
 * both directions.
 */
package com.skt.tid.oidc1.common

import android.util.Base64
import android.util.Log
import com.skt.tid.utils.extension.isValidString
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.SecretKeySpec

internal class Aes256Cipher(secretKey: String? = null, passPhrase: String? = null) {

    companion object {
        private val CHARSET_UTF8 = Charset.forName("UTF-8")

        private fun encodeBase64UrlSafe(byteArray: ByteArray): String? {
            return try {
                var encodeString = String(Base64.encode(byteArray, Base64.NO_WRAP), CHARSET_UTF8)
                encodeString = encodeString.replace("\\+".toRegex(), "-")
                encodeString = encodeString.replace("/".toRegex(), "_")
                encodeString.replace("=".toRegex(), "")
            } catch (e: UnsupportedEncodingException) {
                null
            }
        }

        private fun decodeBase64UrlSafe(encodeString: String): ByteArray? {
            return try {
                var base64EncString = encodeString.replace("-".toRegex(), "\\+")
                base64EncString = base64EncString.replace("_".toRegex(), "/")
                // Puts back the '=' padding that encoding removed. For example, a 32-byte key
                // encodes to 43 characters, and 43 % 4 = 3, so one '=' is added.
                val padLength = if (base64EncString.length % 4 == 0) 0 else 4 - base64EncString.length % 4
                for (i in 0 until padLength) {
                    base64EncString = "$base64EncString="
                }
                Base64.decode(base64EncString.toByteArray(CHARSET_UTF8), Base64.NO_WRAP)
            } catch (e: UnsupportedEncodingException) {
                null
            }
        }
    }

    private val secureKey: ByteArray? = if (passPhrase.isValidString()) {
        // SHA-256 always gives 32 bytes, so any passphrase becomes an AES-256 key.
        MessageDigest.getInstance("SHA-256").digest(passPhrase!!.toByteArray())
    } else {
        // With no passphrase and no secretKey, the random key exists only inside this instance, so
        // its ciphertext can be decrypted only by this same instance.
        val key = if (secretKey == null || secretKey.isEmpty()) {
            val kgen = KeyGenerator.getInstance("AES")
            kgen.init(256)
            encodeBase64UrlSafe(kgen.generateKey().encoded)
        } else {
            secretKey
        }
        key?.let { decodeBase64UrlSafe(it) }
    }

    fun encrypt(input: String?): String? {
        // Null or empty input is returned unchanged, with no encryption and no error.
        if (input == null || input.isEmpty()) return input
        return try {
            val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding")
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(secureKey, "AES"))
            encodeBase64UrlSafe(cipher.doFinal(input.toByteArray(CHARSET_UTF8)))
        } catch (e: Exception) {
            // Any failure is logged and then replaced by a generic exception that does not carry
            // the original cause.
            Log.e("AES256Cipher", e.message.toString())
            throw Exception("encrypt exception")
        }
    }

    @Throws(Exception::class)
    fun decrypt(input: String?): String? {
        if (input == null || input.isEmpty()) return input
        return try {
            val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(secureKey, "AES"))
            String(cipher.doFinal(decodeBase64UrlSafe(input)), CHARSET_UTF8)
        } catch (e: Exception) {
            Log.e("AES256Cipher", e.message.toString())
            throw Exception("decrypt exception")
        }
    }
}
