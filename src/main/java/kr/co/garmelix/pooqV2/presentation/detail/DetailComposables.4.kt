package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.domain.model.FilterOrder
import com.quarania.domain.model.permission.ContentPermission
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import kr.co.garmelix.pooqV2.R

@Composable
fun ContentPermissionNoticeComponent(contentPermission: ContentPermission, modifier: Modifier, onClickToMoveNoticeDetail: (String) -> Unit) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {

        // Each part is left out when its string is empty; if both are empty, the Row renders with
        // no content.
        if (contentPermission.noticeMessage.isNotEmpty()) {
            Text(
                modifier = Modifier.padding(end = 4.dp),
                text = contentPermission.noticeMessage,
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    color = colorResource(R.color.color_f93950),
                    lineHeight = 20.sp
                ),
                )
        }
        if (contentPermission.noticeId.isNotEmpty()) {
            Text(
                modifier = Modifier.clickableWithNoEffect {
                    onClickToMoveNoticeDetail(contentPermission.noticeId)
                },
                text = stringResource(R.string.str_more_detail),
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    color = colorResource(R.color.color_f93950),
                    textDecoration = TextDecoration.Underline,
                    lineHeight = 20.sp
                ),
            )
        }
    }
}

@Composable
fun ContentTabFilter(modifier: Modifier = Modifier, currentOrderState: MutableState<FilterOrder>, onOrderChange: (FilterOrder) -> Unit = {}) {
    // This `when` has no else branch, so adding another FilterOrder value stops this from
    // compiling until it gets a label here.
    val order = when(currentOrderState.value) {
        FilterOrder.NEW -> "최신순"
        FilterOrder.OLD -> "오래된순"
    }

    // Switches between newest and oldest order and reports the new order
    fun toggleOrder() {
        // The state is written before the callback runs, so onOrderChange always receives the new
        // order, and anything reading currentOrderState during the callback sees it too.
        currentOrderState.value = if(currentOrderState.value == FilterOrder.NEW) FilterOrder.OLD else FilterOrder.NEW
        onOrderChange(currentOrderState.value)
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.CenterEnd
    ) {
        // The click handler sits on the inner wrap-content box, so only the icon and label area
        // toggles the order, not the full-width row that aligns it to the end.
        Box(modifier = Modifier
            .wrapContentSize()
            .clickable { toggleOrder() }, contentAlignment = Alignment.TopStart
            ) {
            Row(
                modifier = Modifier.padding(12.dp),
                verticalAlignment = Alignment.CenterVertically) {
                   // The image reuses the order label as its content description, so accessibility
                   // services announce the current order.
                   Image(modifier = Modifier.padding(end = 4.dp), painter = painterResource(R.drawable.icon_filter_episode_order), contentDescription = order)
                   Text(text = order, fontSize = 12.sp, color = colorResource(R.color.label_secondary))
            }
        }
    }
}
