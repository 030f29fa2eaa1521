package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.quarania.wvbusiness.domain.usecase.setting.GetCurrentDomainTypeUseCase
import com.quarania.wvuicomponent.util.WDSImagePathBuilder
import kr.co.garmelix.pooqV2.R

@Composable
fun DialogButton(
    isOpenDialog: MutableState<Boolean>,
    label: String = "",
) {
    // semantics(true) merges the label and arrow into one accessibility node.
    // RoundedCornerShape(20) means 20 percent of the button's size, not 20 dp.
    OutlinedButton(
        onClick = {
            openDialogOnClick(isOpenDialog)
        },
        border = BorderStroke(1.dp, colorResource(id = R.color.player_tag_525252)),
        shape = RoundedCornerShape(20),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent
        ),
        modifier = Modifier
            .fillMaxWidth()
            .semantics(true) {},
    ) {
        // The label box spans the full width with equal 19 dp padding on both sides, so the text
        // stays centred while the arrow overlaps the end edge.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // 중앙 텍스트
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 19.dp, end = 19.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = label,
                    modifier = Modifier,
                    color = colorResource(id = R.color.white),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }

            // 우측 끝 아이콘
            Image(
                painter = painterResource(R.drawable.ic_fold_bottom_arrow),
                contentDescription = "더보기",
                modifier = Modifier.align(Alignment.CenterEnd)
            )
        }
    }
}

private fun openDialogOnClick(isOpenDialog: MutableState<Boolean>) {
    // This only ever opens the dialog. The owner of the state must reset it to false.
    isOpenDialog.value = true
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ContentDetailEventBanner(
    modifier: Modifier,
    eventId: String,
    imageUrl: String,
    imageDescription: String
) {
    // Composition locals can only be read during composition, so the context is captured here for
    // use inside the click lambda.
    val context = LocalContext.current

    // With an empty URL nothing is drawn, so there is no clickable area either.
    if (imageUrl.isNotEmpty()) {
        // The height follows the image, which is scaled to fill the width.
        BoxWithConstraints(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable {
                    // The whole banner opens the event by its id, not by the image URL.
                    navigateWithUrl(context, eventId)
                },
        ) {
            // Resolve the full image path for the current domain
            val imagePath = WDSImagePathBuilder()
                .domainType(GetCurrentDomainTypeUseCase().execute())
                .imageUrl(imageUrl)
                .buildImagePath(true)
            if (imageUrl.isNotEmpty()) {
                GlideImage(
                    model = imagePath,
                    contentDescription = imageDescription,
                    contentScale = ContentScale.FillWidth,
                )
            }
        }
    }
}
