/*
 * Backs up a refresh token, code verifier and device ID to Play Services Blockstore and restores
 * them; the write and clear paths do nothing unless TidAuthLib.isProvider is set. Each value is
 * encrypted with CryptoUtil before it is stored under a fixed key, and it is decrypted after
 * retrieval. getBlockstore checks availability, reads every entry and answers through the
 * callback: NO_TOKEN when data is missing or unreadable or was written by this same device, and
 * otherwise a TokenInfo carrying the refresh token and verifier.
 */
package com.skt.tid.utils

import android.content.Context
import android.util.Log
import com.google.android.gms.auth.blockstore.Blockstore
import com.google.android.gms.auth.blockstore.BlockstoreClient
import com.google.android.gms.auth.blockstore.DeleteBytesRequest
import com.google.android.gms.auth.blockstore.RetrieveBytesRequest
import com.google.android.gms.auth.blockstore.RetrieveBytesResponse
import com.google.android.gms.auth.blockstore.StoreBytesData
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.skt.tid.AuthCallback
import com.skt.tid.TidAuthLib
import com.skt.tid.exception.TidBlockstoreReadException
import com.skt.tid.exception.TidBlockstoreWriteException
import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.network.response.TokenInfo
import com.skt.tid.view.AuthLoginResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val REFRESH_TOKEN = "REFRESH_TOKEN"
private const val CODE_VERIFIER = "CODE_VERIFIER"
private const val DEVICE_ID = "DEVICE_ID"

@OptIn(DelicateCoroutinesApi::class)
fun Context.getClientId(): String {
    return TidAuthLib.getInstance(this).clientId
}

fun addBlockstore(
    context: Context,
    refreshToken: String?,
    codeVerifier: String?,
    deviceId: String?
) {
    if (!TidAuthLib.isProvider) return
    // Runs on a detached IO coroutine, so the caller returns before anything is stored; the catch
    // sees only exceptions thrown while getting the client or encrypting, because storage
    // completes later through the task that saveBlockStoreData listens to.
    CoroutineScope(Dispatchers.IO).launch {
        try {
            val client = Blockstore.getClient(context)
            // A null argument stays null through encrypt and is then stored as empty bytes by
            // saveBlockStoreData.
            client.saveBlockStoreData(REFRESH_TOKEN, encrypt(refreshToken, context))
            client.saveBlockStoreData(CODE_VERIFIER, encrypt(codeVerifier, context))
            client.saveBlockStoreData(DEVICE_ID, encrypt(deviceId, context))
        } catch (e: Exception) {
            Utils.sendErrorLog(
                context,
                TidBlockstoreWriteException(e),
                errorCode = ErrorResponse.Code.TOKEN_RESTORE_FAILURE.code.toString(),
                logUtl = "01"
            )
        }
    }
}

fun clearBlockstore(context: Context) {
    if (!TidAuthLib.isProvider) return
    CoroutineScope(Dispatchers.IO).launch {
        // setDeleteAll removes every Blockstore entry of the app, not only the three keys written
        // here; the returned task is not observed, so the outcome is neither awaited nor logged.
        Blockstore.getClient(context).deleteBytes(
            DeleteBytesRequest.Builder()
                .setDeleteAll(true)
                .build()
        )
    }
}

fun getBlockstore(
    context: Context,
    exceptionHandler: AuthCallback,
    callback: AuthLoginResult
) {
    // Every failure path of getBlockstore answers through this, including both read-error paths,
    // which log only after calling it.
    fun sendNoTokenResponse() {
        callback.onFailure(ErrorResponse.Code.NO_TOKEN.errorResponse)
    }

    if (!context.isBlockstoreAvailable()) {
        sendNoTokenResponse()
        return
    }
    val request = RetrieveBytesRequest.Builder()
        .setRetrieveAll(true)
        .build()
    Blockstore
        .getClient(context)
        .retrieveBytes(request)
        .addOnSuccessListener { response ->
            CoroutineScope(Dispatchers.IO).launch(exceptionHandler.launchContext) {
                try {
                    val blockstoreDataMap = response.blockstoreDataMap
                    if (blockstoreDataMap.isEmpty()) {
                        sendNoTokenResponse()
                        return@launch
                    }
                    val refreshToken = blockstoreDataMap[REFRESH_TOKEN].getBlockstoreData(context)
                    val verifier = blockstoreDataMap[CODE_VERIFIER].getBlockstoreData(context)
                    val deviceId = blockstoreDataMap[DEVICE_ID].getBlockstoreData(context)
                    // deviceId may be null; only a missing refresh token or verifier stops the
                    // restore.
                    if (refreshToken == null || verifier == null) {
                        sendNoTokenResponse()
                        return@launch
                    }
                    // A backup written by this same device is discarded instead of restored
                    if (TidAuthLib.getInstance(context).deviceId == deviceId) {
                        clearBlockstore(context)
                        sendNoTokenResponse()
                    } else {
                        // Only the refresh token and verifier are passed in; the other three
                        // arguments are null.
                        TokenInfo(
                            null,
                            refreshToken,
                            null,
                            null,
                            verifier
                        ).apply { callback.onResponse(this) }
                    }
                } catch (e: Exception) {
                    // Any exception while decoding or building the response still ends with
                    // NO_TOKEN before the error is logged with code 04, so the caller still gets
                    // an answer.
                    sendNoTokenResponse()
                    Utils.sendErrorLog(
                        context,
                        TidBlockstoreReadException(e),
                        errorCode = ErrorResponse.Code.TOKEN_RESTORE_FAILURE.code.toString(),
                        logUtl = "04"
                    )
                }
            }
        }
        .addOnFailureListener { e ->
            sendNoTokenResponse()
            // Reached when the Blockstore read task itself fails, and logged with code 02, which
            // is kept apart from 04 for failures inside the success path.
            Utils.sendErrorLog(
                context,
                TidBlockstoreReadException(e),
                errorCode = ErrorResponse.Code.TOKEN_RESTORE_FAILURE.code.toString(),
                logUtl = "02"
            )
        }
}

/**
 * Play services must report SUCCESS, and getClient must not throw; the && skips the client check
 * when Play services are unavailable.
 */
private fun Context.isBlockstoreAvailable(): Boolean =
    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) ==
            ConnectionResult.SUCCESS && try {
        Blockstore.getClient(this)
        true
    } catch (e: Exception) {
        false
    }


private fun encrypt(data: String?, context: Context): String? =
    data?.let {
        CryptoUtil.encrypt(it, context)
    }

private fun decrypt(data: String?, context: Context): String? =
    data?.let {
        CryptoUtil.decrypt(it, context)
    }

/**
 * The bytes become a String using the platform default charset, matching toByteArray in
 * saveBlockStoreData, and are then decrypted; a missing entry or missing bytes gives null.
 */
private fun RetrieveBytesResponse.BlockstoreData?.getBlockstoreData(context: Context): String? =
    this?.bytes?.let { decrypt(String(it), context) }

/**
 * Stores one key asynchronously; success and failure are only written to Logcat, so callers never
 * learn the outcome.
 */
private fun BlockstoreClient.saveBlockStoreData(key: String, value: String?) {
    val data = StoreBytesData.Builder()
        .setBytes((value ?: "").toByteArray())
        .setKey(key)
        .build()
    storeBytes(data)
        .addOnSuccessListener { result: Int? ->
            Log.d("BLOCK_STORE", "Stored $result bytes")
        }
        .addOnFailureListener { e: Exception ->
            Log.e("BLOCK_STORE", "Failed to store bytes", e)
        }
}
