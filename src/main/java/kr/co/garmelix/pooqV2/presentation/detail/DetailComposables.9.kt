package kr.co.garmelix.pooqV2.presentation.detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.domain.model.SnsShareType
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.domain.usecase.setting.GetCurrentDomainTypeUseCase
import com.quarania.wvuicomponent.util.WDSImagePathBuilder
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.remote.sns.facebook.FacebookMgr
import kr.co.garmelix.pooqV2.data.datasource.remote.sns.kakao.KakaoManager
import kr.co.garmelix.pooqV2.data.datasource.remote.sns.kakao.KakaoShareData
import kr.co.garmelix.pooqV2.data.datasource.remote.sns.twitter.TwitterMgr
import kr.co.garmelix.pooqV2.presentation.detail.model.SnsShareEventModel
import kr.co.garmelix.pooqV2.presentation.util.AppsFlyerTracker
import kr.co.garmelix.pooqV2.utils.Utils

/**
 * Share button: an icon over a label that opens the share dialog, and a handler that sends the
 * content's deep link to the chosen channel.
 */
@Composable
fun ButtonShare(
    snsShareEventModel : SnsShareEventModel,
){
    // Remember dialog state to survive configuration changes
    val shareDialogState = rememberSaveable { mutableStateOf(false) }

    fun setDialogOpened(opened: Boolean) { shareDialogState.value = opened }

    val context = LocalContext.current

    // Compute values outside remember
    val currentDomainType = GetCurrentDomainTypeUseCase().execute()
    val endPointPrefix = currentDomainType.getUrlPrefix()
    // VOD links use groupId and MOVIE links use contentId. Any other type gets an empty URL, which
    // is still shared or copied as is.
    val deepLinkUrl = when (snsShareEventModel.contentType) {
        ContentType.VOD -> "https://${endPointPrefix}deep.quarania.com/content/${snsShareEventModel.groupId}"
        ContentType.MOVIE -> "https://${endPointPrefix}deep.quarania.com/content/${snsShareEventModel.contentId}"
        else -> ""
    }
    // Sizes go from dp to px for the share card: movies use 224x316 dp, everything else 175x98 dp.
    val shareImageWidth =
        Utils.dpToPx(context, if (snsShareEventModel.contentType == ContentType.MOVIE) 224.0f else 175.0f)
    val shareImageHeight =
        Utils.dpToPx(context, if (snsShareEventModel.contentType == ContentType.MOVIE) 316.0f else 98.0f)
    val imagePath = GetCurrentDomainTypeUseCase()
        .execute()
        .let { domainType ->
            WDSImagePathBuilder()
                .domainType(domainType)
                .imageUrl(snsShareEventModel.imageUrl)
                .width(shareImageWidth)
                .buildImagePath(true)
        }
        .let { imagePath ->
            if (imagePath?.startsWith("http") == false) "http://$imagePath" else imagePath
        }

    // Resolved here because stringResource can only be called during composition, not inside the
    // selection handler.
    val toastMessage = stringResource(R.string.toast_copy_link_url)

    // Keyed on every captured value, so the handler is rebuilt when any of them changes and never
    // shares a stale link or image.
    val onItemSelected = remember(context, snsShareEventModel, deepLinkUrl, imagePath, shareImageWidth, shareImageHeight, toastMessage) {
        { item: SnsShareType ->
            when (item) {
                SnsShareType.KAKAO -> {
                    val kakaoManager = KakaoManager()
                    // On unsupported devices an alert is shown instead, and nothing is shared.
                    if (kakaoManager.isNotSupport()) {
                        kakaoManager.openLowOSNotSupportAlertDialog(
                            context,
                            context.getString(R.string.kakao_share_os_version_not_support)
                        )
                    } else {
                        kakaoManager.shareLink(
                            context,
                            KakaoShareData.Builder()
                                .setShareTitle(snsShareEventModel.shareTitle)
                                .setShareContent(snsShareEventModel.shareContent)
                                .setShareUrl(deepLinkUrl)
                                .setImgUrl(imagePath)
                                .setImgWidth(shareImageWidth)
                                .setImgHeight(shareImageHeight)
                                .build()
                        )
                    }
                }

                SnsShareType.FACEBOOK -> {
                    FacebookMgr.shareLink(
                        context,
                        snsShareEventModel.shareTitle,
                        snsShareEventModel.shareContent,
                        imagePath,
                        deepLinkUrl
                    )
                }

                SnsShareType.TWITTER -> {
                    val twitterMgr = TwitterMgr()
                    twitterMgr.shareLink(
                        context,
                        snsShareEventModel.shareTitle,
                        snsShareEventModel.shareContent,
                        imagePath,
                        deepLinkUrl
                    )
                }

                SnsShareType.LINK_COPY -> {
                    val cm = context.getSystemService(
                        Context.CLIPBOARD_SERVICE
                    ) as ClipboardManager
                    // Only the deep link is copied, with no title or content text.
                    val clip = ClipData.newPlainText("label", deepLinkUrl)
                    cm.setPrimaryClip(clip)
                    Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
                }
            }
            
            // Both the click log and the AppsFlyer event are sent after every selection, even when
            // the Kakao share was skipped.
            val contentId = snsShareEventModel.contentId
            ContentDetailLogger.sendSnsShareClick(
                snsShareEventModel.contentType.type,
                contentId,
                item
            )
            
            AppsFlyerTracker.trackShareEvent(snsShareEventModel)
        }
    }

    // Show share dialog when needed
    showShareDialog(shareDialogState, onItemSelected)
    
    Column(
        modifier = Modifier.clickable {
            // 공유 다이얼로그 열기
            setDialogOpened(true)
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.icon_share),
            contentDescription = stringResource(id = R.string.share),
            modifier = Modifier.size(24.dp)
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(id = R.string.share),
            color = colorResource(id = R.color.label_secondary),
            fontSize = 10.sp
        )
    }
}
