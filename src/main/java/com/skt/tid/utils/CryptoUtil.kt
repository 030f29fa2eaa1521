/*
 * Encryption and decryption share one AES key, which key() loads from the private preferences or
 * creates on first use. encrypt prefixes a fresh 12-byte IV to the GCM output, and decrypt splits
 * it off again. Only text made by encrypt under the same stored key can be decrypted.
 */
package com.skt.tid.utils

import android.content.Context
import android.util.Base64
import com.skt.tid.exception.TidDecryptException
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts what the SDK stores (AES-GCM, a key made once per install and kept in the app's
 * private preferences). Text: Base64 of IV + cipher text.
 */
object CryptoUtil {
    private const val PREF_NAME = "tid_crypto"
    private const val KEY_NAME = "key"
    private const val IV_SIZE = 12

    fun encrypt(plain: String, context: Context): String {
        // A new random IV on every call, because GCM needs a unique IV for each message under one
        // key.
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key(context), GCMParameterSpec(128, iv))
        // The layout is 12 IV bytes, then the cipher text, then the 16-byte (128-bit) tag.
        // Example: a 5-byte plain text gives 12+5+16 = 33 bytes, which is 44 Base64 characters.
        return Base64.encodeToString(iv + cipher.doFinal(plain.toByteArray()), Base64.NO_WRAP)
    }

    fun decrypt(encrypted: String, context: Context): String = try {
        val bytes = Base64.decode(encrypted, Base64.NO_WRAP)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // The IV is read from the first IV_SIZE bytes, and the rest is cipher text plus tag. Bad
        // Base64, a different key or altered bytes all end in TidDecryptException.
        cipher.init(Cipher.DECRYPT_MODE, key(context), GCMParameterSpec(128, bytes, 0, IV_SIZE))
        String(cipher.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE))
    } catch (e: Exception) {
        throw TidDecryptException(e)
    }

    /**
     * Synchronized so that two concurrent first calls cannot each generate and store a different
     * key, which would leave text encrypted under the other key undecryptable.
     */
    @Synchronized
    private fun key(context: Context): SecretKey {
        val pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val stored = pref.getString(KEY_NAME, null)
        if (stored != null) {
            return SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES")
        }
        val key = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
        // apply writes to disk later, but the in-memory preferences already hold the key, so the
        // next call reads the same key.
        pref.edit().putString(KEY_NAME, Base64.encodeToString(key.encoded, Base64.NO_WRAP)).apply()
        return key
    }
}
