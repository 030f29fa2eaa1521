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
