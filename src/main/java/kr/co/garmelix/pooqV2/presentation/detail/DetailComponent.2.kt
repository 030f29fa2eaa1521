package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.domain.model.SnsShareType
import kr.co.garmelix.pooqV2.R

/**
 * 콘텐츠 상세 화면에서 사용하는 Compose 컴포넌트 모음
 */

/* =========================
 * 회차 타이틀
 * ========================= */
@Composable
fun ContentsDetailEpisodeTitle(
    modifier: Modifier = Modifier,
    text: String = ""
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 2.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        // Episode titles longer than two lines are cut off.
        Text(
            text = text,
            color = Color.White,
            fontSize = 14.sp,
            maxLines = 2
        )
    }
}

/* =========================
 * 공유 컴포넌트
 * ========================= */
@Composable
fun ShareContentsComponent(
    modifier: Modifier = Modifier,
    shareType: SnsShareType,
    onShare: (SnsShareType) -> Unit = {}
) {
    val text = shareType.text
    val description = shareType.description

    // This when has no else branch, so adding a SnsShareType value without an icon mapped here
    // stops the build.
    val icon = when (shareType) {
        SnsShareType.KAKAO -> R.drawable.icon_share_kakao
        SnsShareType.FACEBOOK -> R.drawable.icon_share_facebook
        SnsShareType.TWITTER -> R.drawable.icon_share_twitter
        SnsShareType.LINK_COPY -> R.drawable.icon_share_link
    }

    // The whole row, icon and label, is the tap target, and it reports the type it was built with.
    Row(
        modifier = modifier.clickable { onShare(shareType) },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start // ✅ 왼쪽 붙도록
    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = description,
            modifier = Modifier.size(40.dp)
        )
        // The start padding sits inside the fixed 90dp width, so the label gets 78dp after its
        // 12dp gap. Each row is 40 + 90 = 130dp wide.
        Text(
            text = text,
            modifier = Modifier
                .width(90.dp)
                .padding(start = 12.dp),
            color = Color.White,
            fontSize = 16.sp
        )
    }
}
