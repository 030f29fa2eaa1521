/*
 * Draws one channel cell for multiview selection: a rounded 16:9 thumbnail area, then a title line
 * and a schedule line underneath. MultiViewSelectionChannelCellContent takes data from
 * MultiChannelModel and the selection and loading flags from MultiViewSelectionChannelCellState.
 * It stacks layers in a Box: the artwork from MultiViewSelectionChannelArtwork, then the live
 * badge, the spinner, and the overlay and icon for the selection. The artwork helper builds a
 * resized image URL sized to the screen density. scheduleText formats the start and end times.
 */
package com.quarania.wvuicomponent.view.common.cell.multiview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.signature.ObjectKey
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.multiview.MultiChannelModel
import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.definition.LandscapeArtworksFixedThumbnailImageSize
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSImagePathBuilder
import com.quarania.wvuicomponent.view.common.cell.ArtworkBadgeView

import kotlin.math.ceil

/**
 * The same shape is used to clip the thumbnail and to draw the overlay border, so their rounded
 * corners line up.
 */
private val CellShape = RoundedCornerShape(8.dp)
private val PlaceholderBackground = Color(0xFF616161)

@Composable
fun MultiViewSelectionChannelCellContent(
  model: MultiChannelModel,
  state: MultiViewSelectionChannelCellState,
  domainType: DomainType,
  modifier: Modifier = Modifier,
  scale: Float = 1.0f,
) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // Box children draw in the order they are declared. The artwork therefore sits at the bottom
    // and each later badge, spinner, overlay or icon paints above it.
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .aspectRatio(16f / 9f)
        .clip(CellShape)
        .background(PlaceholderBackground),
      contentAlignment = Alignment.Center,
    ) {
      MultiViewSelectionChannelArtwork(
        model = model,
        type = domainType,
        modifier = Modifier.fillMaxSize(),
      )

      // The badge appears only when the tag's live value is exactly "live". A null tag or any
      // other value shows no badge, and scale is passed through to the badge.
      if (model.tag?.live == "live") {
        ArtworkBadgeView(
          "live",
          Modifier
            .align(Alignment.TopStart)
            .padding(4.dp),
          scale,
        )
      }

      // The spinner is centred by the Box's contentAlignment. A MAIN or SELECTED overlay is
      // declared later, so it draws over the spinner.
      if (state.isLoading) {
        CircularProgressIndicator(
          modifier = Modifier.size(28.dp),
          color = Color.White,
          strokeWidth = 2.dp,
        )
      }

      // MAIN and SELECTED both dim and outline the thumbnail and differ only in their icon.
      // UNSELECTED shows just the add icon, with no overlay.
      when (state.selection) {
        MultiViewSelectionChannelState.MAIN -> {
          SelectionOverlay()
          SelectionIcon(
            iconRes = R.drawable.wds_ico_multiview_main,
            contentDescription = stringResource(R.string.wds_multiview_main_channel),
          )
        }

        MultiViewSelectionChannelState.SELECTED -> {
          SelectionOverlay()
          SelectionIcon(
            iconRes = R.drawable.wds_ico_multiview_selected,
            contentDescription = stringResource(R.string.wds_multiview_channel_selected),
          )
        }

        MultiViewSelectionChannelState.UNSELECTED -> {
          SelectionIcon(
            iconRes = R.drawable.wds_ico_multiview_add,
            contentDescription = stringResource(R.string.wds_multiview_channel_add),
          )
        }
      }
    }

    Spacer(modifier = Modifier.height(4.dp))

    // The title falls back in order. For example, programTitle "  " with name "News" shows "News".
    // channelId is used even if it is blank, and "" is used only when it is null.
    Text(
      text = model.programTitle?.takeIf { it.isNotBlank() }
        ?: model.name?.takeIf { it.isNotBlank() }
        ?: model.channelId
        ?: "",
      color = Color.White,
      fontSize = 12.sp,
      fontWeight = FontWeight(400),
      lineHeight = 18.sp,
      overflow = TextOverflow.Ellipsis,
      maxLines = 2,
    )

    val scheduleText = scheduleText(model)
    // Blank schedule text becomes a single space, and heightIn keeps at least 18dp. Together these
    // keep cells the same height whether or not times exist.
    Text(
      text = scheduleText.ifBlank { " " },
      color = WDSColors.wh_trans_70,
      fontSize = 12.sp,
      fontWeight = FontWeight(400),
      lineHeight = 18.sp,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      modifier = Modifier.heightIn(min = 18.dp),
    )
  }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun MultiViewSelectionChannelArtwork(
  model: MultiChannelModel,
  type: DomainType,
  modifier: Modifier = Modifier,
) {
  val density = LocalDensity.current.density
  val thumbnailUrl = model.thumbnailUrl.orEmpty()
  // The URL is rebuilt only when the thumbnail, the domain type or the density changes.
  val imageUrl = remember(thumbnailUrl, type, density) {
    if (thumbnailUrl.isBlank()) {
      ""
    } else {
      // The requested width is the fixed thumbnail width times the density rounded up. For
      // example, density 2.625 gives a multiplier of 3.
      WDSImagePathBuilder()
        .width(
          (LandscapeArtworksFixedThumbnailImageSize().width * ceil(density)).toInt()
        )
        .imageUrl(thumbnailUrl)
        .domainType(type)
        .convertOption(ImageConvertOption.RESIZE)
        .buildImagePath(true)
    }
  }

  Box(
    modifier = modifier,
    contentAlignment = Alignment.TopStart,
  ) {
    // The default image is always drawn first, so it shows when there is no URL and wherever Glide
    // has not painted over it.
    Image(
      painter = painterResource(R.drawable.thumbnail_default_image_horizontal),
      contentDescription = null,
      modifier = Modifier.fillMaxSize(),
      contentScale = ContentScale.Crop,
    )

    if (imageUrl.isNotBlank()) {
      GlideImage(
        model = imageUrl,
        contentDescription = model.programTitle ?: model.name,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
      ) {
        // The signature adds the model's hash code to Glide's cache key. The same URL paired with
        // a model that has a different hash code is therefore loaded as a separate cache entry.
        it.signature(ObjectKey(model.hashCode()))
      }
    }
  }
}

/**
 * The BoxScope receiver is what lets this composable centre its 36dp icon inside the thumbnail
 * Box.
 */
@Composable
private fun BoxScope.SelectionIcon(
  iconRes: Int,
  contentDescription: String,
) {
  Image(
    painter = painterResource(iconRes),
    contentDescription = contentDescription,
    modifier = Modifier
      .align(Alignment.Center)
      .size(36.dp),
  )
}

@Composable
private fun BoxScope.SelectionOverlay() {
  // The overlay fills the cell with WDSColors.bk_trans_40 and adds a 1dp white border in
  // CellShape.
  Box(
    modifier = Modifier
      .fillMaxSize()
      .background(WDSColors.bk_trans_40)
      .border(
        width = 1.dp,
        color = Color.White,
        shape = CellShape,
      ),
  )
}

/**
 * Text is returned only when both times are non-blank. For example, "20:00" and "21:00" give
 * "20:00 ~ 21:00", while a null or blank value on either side gives "".
 */
private fun scheduleText(channel: MultiChannelModel): String {
  val startTime = channel.programStartTime.orEmpty()
  val endTime = channel.programEndTime.orEmpty()

  return if (startTime.isNotBlank() && endTime.isNotBlank()) {
    "$startTime ~ $endTime"
  } else {
    ""
  }
}
