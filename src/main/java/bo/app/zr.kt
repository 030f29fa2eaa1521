/*
 * Builds the request for the "dust/config" endpoint by passing the parent class mg a URL formed
 * from urlBase, the user id and the server-config storage provider. The request body starts from
 * the parent's body and adds user_id when an id is set. The request type reported to callers is
 * always wz.DUST_CONFIG.
 */
package bo.app

import com.braze.support.BrazeLogger
import com.braze.support.BrazeLogger.brazelog
import org.json.JSONException
import org.json.JSONObject

class zr(
    serverConfigStorageProvider: ha0,
    urlBase: String,
    userId: String?
) :
    mg(n80("${urlBase}dust/config"), userId, serverConfigStorageProvider) {
    @JvmField
    val i: wz = wz.DUST_CONFIG

    override fun a() = false

    /**
     * Returns null when the parent body is null or when adding user_id throws. Otherwise it
     * returns the parent's body, with user_id added only when b is neither null nor blank.
     */
    override fun b(): JSONObject? {
        val requestBody = super.b() ?: return null

        try {
            if (!b.isNullOrBlank()) {
                requestBody.put("user_id", b)
            }
        } catch (e: JSONException) {
            brazelog(BrazeLogger.Priority.W, e, yr.a)
            return null
        }

        return requestBody
    }

    override fun c(): wz = i
}
