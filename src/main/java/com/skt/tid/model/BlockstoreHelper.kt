package com.skt.tid.model

import android.content.Context
import com.google.gson.Gson
import com.skt.tid.network.AuthRepository
import com.skt.tid.network.response.TokenInfo
import com.skt.tid.utils.CryptoUtil
import kotlinx.coroutines.CoroutineScope
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The login kept on this device: the token of the last login, encrypted, with the time it was
 * issued (createDate) and its PKCE code verifier.
 */
class BlockstoreHelper(private val context: Context) {
    private val pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /**
     * Throws TidDecryptException when the stored token can't be decrypted.
     */
    fun getTokenInfo(): TokenInfo? =
        pref.getString(KEY_TOKEN, null)?.let { Gson().fromJson(CryptoUtil.decrypt(it, context), TokenInfo::class.java) }

    fun saveTokenInfo(tokenInfo: TokenInfo, codeVerifier: String?) {
        val stored = tokenInfo.copy(
            codeVerifier = codeVerifier,
            createDate = SimpleDateFormat(AuthRepository.DATE_FORMAT, Locale.getDefault()).format(Date())
        )
        pref.edit().putString(KEY_TOKEN, CryptoUtil.encrypt(Gson().toJson(stored), context)).apply()
    }

    fun clear() {
        pref.edit().remove(KEY_TOKEN).apply()
    }

    companion object {
        private const val PREF_NAME = "tid_token"
        private const val KEY_TOKEN = "token_info"
    }
}

/**
 * Reads the kept token, for coroutineScope(...).
 */
class BlockstoreFetchBlock(private val helper: BlockstoreHelper) : suspend (CoroutineScope) -> TokenInfo? {
    override suspend fun invoke(scope: CoroutineScope): TokenInfo? = helper.getTokenInfo()
}

class SaveTokenTask(
    private val helper: BlockstoreHelper,
    private val tokenInfo: TokenInfo,
    private val codeVerifier: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = helper.saveTokenInfo(tokenInfo, codeVerifier)
}

/**
 * Forgets the kept token, for supervisorScope(...) at logout.
 */
class SupervisorLogoutTask(private val helper: BlockstoreHelper) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = helper.clear()
}
