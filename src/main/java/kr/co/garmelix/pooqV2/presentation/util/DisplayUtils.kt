/*
 * Stateless UI helpers: dp-to-pixel conversion, a deeplink intent check, adding a URL query
 * parameter, and a short toast.
 */
package kr.co.garmelix.pooqV2.presentation.util

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.util.TypedValue
import android.widget.Toast
import kotlin.math.roundToInt
import okhttp3.HttpUrl.Companion.toHttpUrl

object DisplayUtils {
    const val DEFAULT_SPACING = 8

    fun dpToPixels(dp: Int): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            Resources.getSystem().displayMetrics)
    }

    /**
     * Rounds to the nearest pixel, so at density 2.75, 5 dp gives 13.75, which becomes 14.
     */
    fun contextDpToPixels(ctx: Context, dp: Int): Int {
        return (dp * ctx.resources.displayMetrics.density).roundToInt()
    }

    fun isDeeplinkIntent(intent: Intent) = intent.action == "ACTION_DEEPLINK"

    /**
     * Returns the input unchanged when it is null, when the value is null or empty, or when it
     * fails to parse as an HTTP(S) URL; an existing key is replaced, not duplicated.
     */
    fun appendQueryParam(from: String?, key: String, value: String?): String? {
        if (from == null || value.isNullOrEmpty()) return from
        return try {
            from.toHttpUrl().newBuilder()
                .setQueryParameter(key, value)
                .build().toString()
        } catch (_: Exception) { from }

    }

    fun showToast(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
