/*
 * Receives the consumer-token response and stores the whole map as the activity's channelData.
 * When the map holds a "consumer" map, it fills the confirm message from it. An error or null
 * result leaves channelData unassigned and, for an error, shows a dialog without a redirect.
 */
package com.skt.tid.view

import android.text.Html
import android.view.View

import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.tid.R
import com.skt.tid.utils.Debug

class ChannelDataCallback(val activity: TidLoginConfirmActivity) : ResourceResult {
    override fun onResponse(resultMap: Map<String, Any?>?, error: ErrorResponse?) {
        if (error != null) {
            onFailure(error)
            return
        }
        resultMap?.let { consumerToken ->
            activity.channelData = consumerToken
            (consumerToken["consumer"] as? Map<String, Any?>)?.let { consumer ->
                Debug.d("</oidc/v20/token/clients>channelData:" + activity.channelData)
                // The login id is read from the top level of the response, while the channel name
                // and colour come from the nested consumer map.
                val loginId = activity.channelData["login_id"]
                val channelName = consumer["channel_name"]
                val channelColor = consumer["channel_color"]
                activity.binding.ivCloseButton.visibility = View.GONE // 로그인 흐름에서는 상단 X 버튼 기능 제거
                // The format arguments go in the order id, colour, name, so the confirm_message
                // placeholders must follow that order. The formatted text is then parsed as HTML.
                activity.binding.tvConfirmMessage.text =
                    Html.fromHtml(
                        activity.getString(R.string.confirm_message).format(
                            loginId,
                            channelColor,
                            channelName
                        ),
                        Html.FROM_HTML_MODE_LEGACY
                    )
                activity.binding.tvConfirmMessage.visibility = View.VISIBLE
            }
        }
    }

    override fun onFailure(error: ErrorResponse) {
        activity.showErrorDialog("${error.errorMessage} (${error.errorCode})", null)
    }
}
