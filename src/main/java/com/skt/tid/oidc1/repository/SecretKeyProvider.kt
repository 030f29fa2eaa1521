package com.skt.tid.oidc1.repository

import android.content.Context

/**
 * The key the former SDK encrypted its token database with; null when it never stored one.
 */
internal object SecretKeyProvider {
    private const val PREF_NAME = "tid_oidc1"
    private const val KEY_SECRET = "secret_key"

    fun getSecretKey(context: Context): String? =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(KEY_SECRET, null)
}
