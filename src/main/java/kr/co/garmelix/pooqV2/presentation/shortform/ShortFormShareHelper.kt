/*
 * Shares a short-form entry: create turns the entry and its loaded details into ShortFormShareData,
 * share sends it to the SNS target the share dialog picked, and shareLink hands the link to the
 * system share sheet. The link is the same mobile VOD page the VOD detail screen shares.
 */
package kr.co.garmelix.pooqV2.presentation.shortform

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import com.quarania.domain.model.SnsShareType
import com.quarania.wvbusiness.domain.model.content.VodContentModel
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.remote.sns.facebook.FacebookMgr
import kr.co.garmelix.pooqV2.data.datasource.remote.sns.kakao.KakaoManager
import kr.co.garmelix.pooqV2.data.datasource.remote.sns.kakao.KakaoShareData
import kr.co.garmelix.pooqV2.data.datasource.remote.sns.twitter.TwitterMgr

/** What a share of one entry sends: title, summary, image and link. */
data class ShortFormShareData(
    val title: String,
    val summary: String,
    val imageUrl: String?,
    val linkUrl: String,
)

object ShortFormShareHelper {

    /**
     * Positional arguments: the first fills programid and the second fills contentid, so programId
     * "P1" and contentId "C9" give ...programid=P1&contentid=C9.
     */
    private const val SHARE_URL_FORMAT = "https://m.vodservice.example/player/vod.html?programid=%1\$s&contentid=%2\$s"

    /**
     * The title and summary prefer the episode fields, then the program fields, then "". The image
     * comes from the entry itself, so it is set even when no details are loaded. Without a model,
     * programid stays empty in the link.
     */
    fun create(input: Pair<ShortFormItem, VodContentModel?>): ShortFormShareData {
        val (item, model) = input
        return ShortFormShareData(
            title = model?.episodeTitle ?: model?.programTitle ?: "",
            summary = model?.episodeSynopsis ?: model?.programSynopsis ?: "",
            imageUrl = item.thumbnail,
            linkUrl = SHARE_URL_FORMAT.format(model?.programId ?: "", item.contentId ?: ""),
        )
    }

    /**
     * Every target except the link copy gets the title prefixed with the app name, for example
     * "[App] Title". The link copy sends only linkUrl.
     */
    fun share(context: Context, type: SnsShareType, data: ShortFormShareData) {
        val title = "[" + context.getString(R.string.app_name) + "] " + data.title
        when (type) {
            SnsShareType.KAKAO -> {
                // A new KakaoManager is made for each share.
                val kakaoManager = KakaoManager()
                // On an unsupported device, an alert with the OS-version message appears and
                // nothing is shared.
                if (kakaoManager.isNotSupport()) {
                    kakaoManager.openLowOSNotSupportAlertDialog(
                        context, context.getString(R.string.kakao_share_os_version_not_support)
                    )
                } else {
                    // A missing image is passed to Kakao as "", while Facebook and Twitter receive
                    // null as it is.
                    kakaoManager.shareLink(
                        context,
                        KakaoShareData.Builder().setShareTitle(title)
                            .setShareContent(data.summary)
                            .setShareUrl(data.linkUrl)
                            .setImgUrl(data.imageUrl ?: "").build()
                    )
                }
            }

            SnsShareType.FACEBOOK -> FacebookMgr.shareLink(context, title, data.summary, data.imageUrl, data.linkUrl)

            SnsShareType.TWITTER -> TwitterMgr().shareLink(context, title, data.summary, data.imageUrl, data.linkUrl)

            SnsShareType.LINK_COPY -> {
                val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Only the link goes to the clipboard, as plain text.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("label", data.linkUrl))
                // Android 13 and above show their own clipboard confirmation.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    Toast.makeText(context, context.getString(R.string.toast_copy_link_url), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Unlike share, the subject is the bare title with no app-name prefix, and the text is the
     * link alone.
     */
    fun shareLink(context: Context, data: ShortFormShareData) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, data.title)
            .putExtra(Intent.EXTRA_TEXT, data.linkUrl)
        // A null chooser title leaves the system's default heading on the share sheet.
        context.startActivity(Intent.createChooser(intent, null))
    }
}
