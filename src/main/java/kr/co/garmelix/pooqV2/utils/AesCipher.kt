/*
 * Encrypts a string with AES-CBC keyed by the constructor's UTF-8 key and vector, and returns one
 * unwrapped Base64 line.
 */
package kr.co.garmelix.pooqV2.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/CBC/PKCS5Padding 암호화. 결과는 Base64 문자열, 실패하면 null.
 */
class AesCipher(private val key: String, private val initialVector: String) {

    fun encrypt(plainText: String): String? =
        try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            // A key other than 16, 24 or 32 UTF-8 bytes, or a vector other than 16, makes init
            // throw, so encrypt returns null.
            cipher.init(
                Cipher.ENCRYPT_MODE,
                SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"),
                IvParameterSpec(initialVector.toByteArray(Charsets.UTF_8)),
            )
            Base64.encodeToString(cipher.doFinal(plainText.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
}
