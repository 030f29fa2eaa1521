/*
 * Shares text to Twitter by opening its web tweet-intent URL in a viewing activity.
 */
package kr.co.garmelix.pooqV2.data.datasource.remote.sns.twitter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import java.net.URLEncoder

class TwitterMgr {

    fun shareLink(context: Context?, title: String, content: String, img: String?, shareUri: String?) {
        if (context == null) return

        try {
            var shareText = """
                $title
                $content
                """.trimIndent()

            // For title A, content B and link u the text becomes A, B, u on three lines; with
            // empty content trimIndent already leaves A plus a newline, so none is added here.
            shareText += if (TextUtils.isEmpty(content)) "" else "\n"
            shareText += shareUri ?: ""

            val url = String.format("http://twitter.com/intent/tweet?text=%s", URLEncoder.encode(shareText, "utf-8"))
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
