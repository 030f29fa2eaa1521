/*
 * Runs an in-app purchase through the SDK's PurchaseClient and checks the returned purchases
 * against a locally computed SHA-256 signature before reporting them. purchase() sets a busy flag
 * and posts a connection to the main looper. It wires one IapListener into both the SDK's
 * connection listener and its purchase-update listener through two adapters. A successful
 * connection posts the purchase flow, and the purchase update is checked by isValidPurchase. The
 * flag is cleared on setup failure, disconnection, a rejected result or a valid purchase.
 * fetchQuickRegistration separately loads a registration status and stores its inverse in the
 * application object.
 */
package kr.co.garmelix.pooqV2.presentation.payment.onestore

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.lanrania.sdk.iap.ConnectionListener
import com.lanrania.sdk.iap.Purchase2
import com.lanrania.sdk.iap.PurchaseClient
import com.lanrania.sdk.iap.PurchaseData
import com.lanrania.sdk.iap.PurchaseResult
import com.lanrania.sdk.iap.PurchaseUpdateListener
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.usecase.auth.GetMyPurchaseQuickRegistUseCase
import java.security.MessageDigest
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants
import kr.co.garmelix.pooqV2.data.model.user.ResponseFastPaymentRegister
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.util.StoragePaths
import kr.co.garmelix.pooqV2.utils.DebugLogger

/**
 * Used through getInstance(), so the purchase-in-progress flag and the billing client are shared
 * by all callers.
 */
class OneStoreIapManager {

    private val TAG: String = DebugLogger.truncateTag("OneStoreIapManager")

    /**
     * onPurchasesUpdated receives only purchases that passed isValidPurchase; onError receives the
     * SDK message or the localized fallback string.
     */
    interface PurchaseCallback {
        fun onPurchasesUpdated(purchases: MutableList<PurchaseData>?)
        fun onError(message: String?)
    }

    /**
     * This flag blocks overlapping purchases; since callers share one instance, a second purchase
     * from any caller is ignored until a result or a failure clears it.
     */
    private var purchaseInProgress = false
    private val purchaseList: ArrayList<PurchaseData> = ArrayList()
    private val consumedList: ArrayList<PurchaseData> = ArrayList()
    /**
     * This client is replaced by startConnection on each purchase, and purchaseFlow uses the one
     * built last.
     */
    private var billingClient: PurchaseClient? = null

    /**
     * Returns the upper-case hex of the SHA-256 digest of param's UTF-8 bytes, two characters per
     * byte, so the result is 64 characters long. The mask 0x0f is needed because toInt()
     * sign-extends: byte 0xF0 becomes -16, shr 4 gives -1, and the mask turns it into 15, which is
     * "F".
     */
    fun hashSha256(param: String): String {
        val hashString = "0123456789ABCDEF"
        val md: MessageDigest = MessageDigest.getInstance("SHA-256")
        val hbs = md.digest(param.toByteArray())
        val r = StringBuilder(hbs.size * 2)
        for (hb in hbs) {
            r.append(hashString[hb.toInt() shr 4 and 0x0f])
            r.append(hashString[hb.toInt() and 0x0f])
        }
        return r.toString()
    }

    // 서명 및 구매 정보 검증
    private fun isValidPurchase(productId: String?, timestamp: String?, developerPayload: String?, signature: String, purchases: MutableList<PurchaseData>?): Boolean {
        // The expected signature is SHA-256 over productId, timestamp and developerPayload in that
        // order, plus StoragePaths.hashKey, compared case-insensitively. StringBuffer appends a
        // null String as the text "null", so a null argument still enters the hash.
        val rawDataBuffer = StringBuffer()
        rawDataBuffer.append(productId)
        rawDataBuffer.append(timestamp)
        rawDataBuffer.append(developerPayload)
        rawDataBuffer.append(StoragePaths.hashKey)
        val finalRawData = rawDataBuffer.toString()
        if (!TextUtils.equals(hashSha256(finalRawData).lowercase(Locale.getDefault()), signature.lowercase(Locale.getDefault()))) {
            return false
        }
        // A null list fails, but an empty list passes, because the loop below has nothing to
        // reject.
        if (purchases == null) {
            return false
        }
        // Each purchase must carry the same developer payload and must not be acknowledged yet; a
        // single mismatch rejects the whole batch.
        for (curPurchaseResult in purchases) {
            if (!TextUtils.equals(developerPayload, curPurchaseResult.developerPayload)) {
                return false
            }
            if (curPurchaseResult.isAcknowledged) {
                return false
            }
        }
        return true
    }


    /**
     * A url already containing "pgname" is returned unchanged; otherwise the constant is appended
     * directly, with no separator added here.
     */
    fun appendUseableUrl(url: String): String {
        var url = url
        if (!url.contains("pgname")) {
            val addUrl = StringBuffer(url)
            addUrl.append(APIConstants.URL_PAYMENT_ONESTORE_IAP_ADD_USEABLE)
            url = addUrl.toString()
        }

        return url
    }

    /**
     * With a null scope nothing runs; otherwise the use case's flow is collected on
     * Dispatchers.IO, and only Success results are used.
     */
    fun fetchQuickRegistration(userId: String?, mScope: CoroutineScope?) {
        mScope?.let {
            mScope.launch(Dispatchers.IO) {
                val getMyPurchaseQuickRegistUseCase: GetMyPurchaseQuickRegistUseCase = GetMyPurchaseQuickRegistUseCase()
                getMyPurchaseQuickRegistUseCase.execute(userId).collectLatest {
                    when (it) {
                        is DataResponse.Success -> {
                            val gson = Gson()
                            // Gson returns null for a null JsonElement, and in that case the
                            // application flag is left as it was.
                            val fastPaymentRegister: ResponseFastPaymentRegister? = gson.fromJson(it.data as JsonElement?, ResponseFastPaymentRegister::class.java)
                            fastPaymentRegister?.let {
                                // Registered means resultcode 100 with resultregister true, and
                                // the application stores the opposite. So resultcode 100 with
                                // resultregister false, or any other resultcode, stores true.
                                val isRegistered = (it.resultcode == 100 && it.resultregister)
                                PooqApplication.getInstance().setOneStoreIap(!isRegistered)
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * While purchaseInProgress is true, a call returns without invoking callback. signature is
     * never sent to the SDK; it is only checked against the returned purchases.
     */
    fun purchase(activity: Activity?, productId: String, productName: String, productType: String, devPayload: String, signature: String, callback: PurchaseCallback) {
        if (purchaseInProgress) {
            return
        }
        purchaseInProgress = true
        val context: Context? = activity
        // One listener handles both connection and purchase events, so onSetupFailed is reached
        // from connection problems and from rejected purchase results.
        connectOnMainThread(context, object : IapListener {
            override fun onServiceConnected() {
                launchPurchaseOnMainThread(activity, productId, productName, productType, devPayload)
            }

            override fun onSetupFailed(result: PurchaseResult?, isResultError: Boolean) {
                purchaseInProgress = false
                // The SDK message is preferred; the localized string is used when the result or
                // its message is null, as on disconnection.
                var errorMessage = result?.message
                errorMessage = errorMessage ?: activity?.getString(R.string.purchase_error_iap_onstore)

                // Only rejected purchase results pass true, so connection errors reach callback
                // without a toast.
                if (isResultError) {
                    Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show()
                }


                callback.onError(errorMessage)
            }

            override fun onPurchaseResult(result: PurchaseResult?, purchases: MutableList<PurchaseData>?) {
                if (result != null) {
                    // A successful result still goes to onSetupFailed when the signature or
                    // payload check fails; a null result is ignored and leaves purchaseInProgress
                    // set.
                    if (result.isSuccess && isValidPurchase(productId, productType, devPayload, signature, purchases)) {
                        purchaseInProgress = false
                        callback.onPurchasesUpdated(purchases)
                    } else {
                        onSetupFailed(result, true)
                    }
                }
            }
        })
    }

    interface IapListener {
        fun onServiceConnected()
        fun onSetupFailed(result: PurchaseResult?, isResultError: Boolean)
        fun onPurchaseResult(result: PurchaseResult?, purchases: MutableList<PurchaseData>?)
    }

    /**
     * Forwards SDK purchase updates to the IapListener unchanged.
     */
    class PurchaseListenerAdapter(private val listener: IapListener) : PurchaseUpdateListener {
        override fun onPurchasesUpdated(result: PurchaseResult?, purchases: MutableList<PurchaseData>?) {
            listener.onPurchaseResult(result, purchases)
        }
    }

    /**
     * Disconnection becomes onSetupFailed with no result, a failed result becomes onSetupFailed
     * with that result, and a null result is dropped.
     */
    class ConnectionListenerAdapter(private val listener: IapListener) : ConnectionListener {
        override fun onDisconnected() {
            listener.onSetupFailed(null, false)
        }

        override fun onResult(result: PurchaseResult?) {
            result?.let { result ->
                if (result.isSuccess) {
                    listener.onServiceConnected()
                } else {
                    listener.onSetupFailed(result, false)
                }
            }
        }
    }

    /**
     * Posting to the main looper makes startConnection run on the UI thread after purchase() has
     * returned, whichever thread called purchase().
     */
    private fun connectOnMainThread(context: Context?, listener: IapListener) {
        Handler(Looper.getMainLooper()).post { startConnection(context, listener) }
    }

    private fun startConnection(context: Context?, listener: IapListener) {
        // A null context ends the attempt here without any callback.
        if (context == null) {
            return
        }
        // A new client is built for each connection, with the current attempt's listener and
        // StoragePaths.rsaPublicKey as the app key.
        billingClient = PurchaseClient.newBuilder(context)
            .setPurchaseListener(PurchaseListenerAdapter(listener))
            .setAppKey(StoragePaths.rsaPublicKey)
            .build()
        
        billingClient?.startConnection(ConnectionListenerAdapter(listener))
    }

    fun launchPurchaseOnMainThread(activity: Activity?, productId: String, productName: String, productType: String, devPayload: String) {
        // Posting again keeps launchPurchaseFlow on the UI thread, whichever thread delivered
        // onServiceConnected.
        Handler(Looper.getMainLooper()).post {
            purchaseFlow(productId, productType, devPayload, productName, activity)
        }
    }

    private fun purchaseFlow(productId: String, productType: String, load: String, productName: String, activity: Activity?) {
        // The payload given to the SDK is the devPayload that isValidPurchase later requires on
        // every returned purchase; the user id is empty and promotions are off.
        val purchaseFlowParams = Purchase2.newBuilder()
            .setProductId(productId)
            .setProductType(productType)
            .setDeveloperPayload(load)
            .setProductName(productName)
            .setGameUserId("")
            .setPromotionApplicable(false)
            .build()

        // With a null activity or no client, nothing is launched and no callback follows.
        if (activity != null) {
            billingClient?.launchPurchaseFlow(activity, purchaseFlowParams)
        }
    }


    companion object {
        @Volatile
        private var instance: OneStoreIapManager? = null

        @JvmStatic
        fun getInstance(): OneStoreIapManager =
            instance ?: synchronized(this) {
                instance ?: OneStoreIapManager().also {
                    instance = it
                }
            }
    }
}
