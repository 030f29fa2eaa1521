/*
 * Draws parts of the audio-mode playback screen in Compose: a centered spinner, a full-screen
 * background built from the poster, and a tappable status badge. The background builds a sized
 * image path from the poster model, the current domain type and the screen density. It then hands
 * that path to Glide with a request transform and a custom content scale. All three composables
 * are private, so only code in this file can call them.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideSubcomposition
import com.quarania.wvbusiness.domain.usecase.setting.GetCurrentDomainTypeUseCase
import com.quarania.wvuicomponent.definition.LandscapeArtworksFixedThumbnailImageSize
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSImagePathBuilder
import kotlin.math.ceil
import kotlin.math.max
import kr.co.garmelix.pooqV2.R

@Composable
private fun AudioModeSettingLoadingIndicator(modifier: Modifier = Modifier) {
    // The Box spans the full width and centers the 28dp spinner, whose gray track stays visible
    // behind the white arc.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(28.dp),
            color = Color.White,
            strokeWidth = 2.dp,
            trackColor = WDSColors.gray_700
        )
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun BackgroundSlot(modifier: Modifier = Modifier, uiState: AudioModeUiState) {
    val context = LocalContext.current
    // When the state has no poster model, the function returns before any layout, so nothing is
    // drawn, not even the Box.
    val model = uiState.posterImageModel() ?: return

    val density = LocalDensity.current.density

    // This result is one of the remember keys below, so a change of domain type rebuilds the image
    // path.
    val type = GetCurrentDomainTypeUseCase().execute()

    val backgroundImage = model.backgroundImage.orEmpty()
    // The width is the fixed thumbnail width times the density rounded up; a density of 2.625
    // gives a factor of 3. Keying on URL, type and density means the path is not rebuilt on every
    // recomposition.
    val imagePath = remember(backgroundImage, type, density) {
        WDSImagePathBuilder()
            .width((LandscapeArtworksFixedThumbnailImageSize().width * ceil(density)).toInt())
            .imageUrl(backgroundImage)
            .domainType(type)
            .convertOption(ImageConvertOption.RESIZE)
            .buildImagePath(true)
    }

    // Radius and sampling are fixed, so the transform object is recreated only when the context or
    // the image URL changes.
    val backgroundTransform = remember(context, backgroundImage) {
        BackgroundTransform(
            context = context,
            radius = 20,
            sampling = 3,
            imageUrl = backgroundImage
        )
    }

    // Scales the image to twice the size needed to fill the destination.
    val backgroundContentScale = remember {
        object : ContentScale {
            override fun computeScaleFactor(srcSize: Size, dstSize: Size): ScaleFactor {
                // Taking the larger ratio makes both axes cover the destination. For a 100x50
                // source in a 200x200 slot, the ratios are 2 and 4, so fillScale is 4 and the
                // doubled factor of 8 draws the image at 800x400.
                val fillScale = max(
                    dstSize.width / srcSize.width,
                    dstSize.height / srcSize.height
                )
                return ScaleFactor(fillScale * 2f, fillScale * 2f)
            }
        }
    }

    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {

        // Before Glide loads imagePath, the request builder goes through applyRequestTransform
        // together with the remembered transform.
        GlideSubcomposition(
            model = imagePath,
            modifier = Modifier.matchParentSize(),
            requestBuilderTransform = { request ->
                applyRequestTransform(backgroundTransform, request)
            }
        ) {
            // Passing this@Box gives the content the outer BoxScope, and passing this gives it the
            // Glide subcomposition scope, which is a separate receiver inside this lambda.
            BackgroundSlotContent(
                scope = this@Box,
                contentScale = backgroundContentScale,
                subcomposition = this
            )
        }
    }
}

@Composable
private fun AudioModeBadge(callbacks: AudioModeCallbacks) {
    // A 100dp corner radius exceeds half the badge height, and Compose clamps it, so the
    // background becomes a full pill. Tapping anywhere on the badge calls dismissOverlay with the
    // callbacks and shows no ripple.
    Row(
        modifier = Modifier
            .background(color = WDSColors.wh_trans_10, shape = RoundedCornerShape(100.dp))
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clickableWithNoEffect { dismissOverlay(callbacks) },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        Image(
            painter = painterResource(R.drawable.ico_player_audio_mode_active),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
        // Because spacedBy(2.dp) also applies on both sides of this spacer, the visible gap
        // between icon and text is 2 + 6 + 2 = 10dp.
        Spacer(modifier = Modifier.width(6.dp))
        // At default font scale, the 20sp line height matches the 20dp icon, so with 8dp vertical
        // padding the badge is about 36dp tall.
        Text(
            text = stringResource(R.string.audio_mode_ongoing_active),
            style = TextStyle(
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight(700),
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
        )
    }
}
