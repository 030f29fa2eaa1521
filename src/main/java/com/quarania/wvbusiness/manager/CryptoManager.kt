/*
 * Wraps one Tink AEAD primitive (AES-256-GCM). Its keyset is kept in shared preferences under an
 * Android Keystore master key, and it turns strings into Base64 ciphertext and back. init must run
 * before encrypt or decrypt. Until it succeeds, both return their input unchanged, as they also do
 * for empty strings.
 */
package com.quarania.wvbusiness.manager

import android.content.Context
import android.util.Base64
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.integration.android.AndroidKeysetManager

object CryptoManager {
    private const val KEYSET_ALIAS = "quarania_tink_keyset"
    private const val KEYSET_PREF_NAME = "quarania_tink_keyset_prefs"
    private const val MASTER_KEY_URI = "android-keystore://quarania_master_key_alias"

    private var isInitialized = false
    private lateinit var aead: Aead

    fun init(context: Context) {
        // Once a primitive is built, repeat calls do nothing; a failed attempt leaves the flag
        // false, so a later call tries again.
        if (isInitialized) return

        try {
            AeadConfig.register()
            val keysetHandle = AndroidKeysetManager.Builder()
                .withKeyTemplate(KeyTemplates.get("AES256_GCM"))
                .withMasterKeyUri(MASTER_KEY_URI)
                .withSharedPref(context, KEYSET_PREF_NAME, KEYSET_ALIAS)
                .build()
                .keysetHandle
            aead = keysetHandle.getPrimitive(Aead::class.java)
            isInitialized = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun encrypt(plainText: String): String {
        if (!isInitialized) return plainText
        if (plainText.isEmpty()) return plainText

        return try {
            val plainBytes = plainText.toByteArray(Charsets.UTF_8)
            // Null associated data binds the ciphertext to the key alone, so decrypt must also
            // pass null.
            val encryptedBytes = aead.encrypt(plainBytes, null)
            // NO_WRAP gives a single line with no breaks, matching the flag used when decoding.
            Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            plainText
        }
    }

    fun decrypt(encryptedData: String): String {
        if (!isInitialized) return encryptedData
        if (encryptedData.isEmpty()) return encryptedData

        return try {
            val encryptedBytes = Base64.decode(encryptedData, Base64.NO_WRAP)
            val decryptedBytes = aead.decrypt(encryptedBytes, null)
            String(decryptedBytes, Charsets.UTF_8)
        } catch (e: Exception) {
            // Any Base64 or authentication failure returns the input itself, so a stored value
            // that was never encrypted reads back unchanged.
            encryptedData
        }
    }
}
