/*
 * Shows a remote thumbnail through Glide's Compose image, sized either to the space the layout
 * gives it or to a fixed width. The URL, domain type, size and convert option go through a path
 * builder to make the model string. The load is then shaped by an optional transition, a
 * placeholder thumbnail request and, for blur only, a bitmap transformation.
 */
package com.quarania.wvuicomponent.view.common

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.Transition
import com.bumptech.glide.load.Transformation
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.util.BlurTransformation
import com.quarania.wvuicomponent.util.DefaultTransformation
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSImagePathBuilder

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ThumbnailImageView(
  modifier: Modifier = Modifier,
  domainType: DomainType = DomainType.RELEASE,
  thumbnailUrl: String,
  fixedThumbnailImageSize: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
  contentScale: ContentScale = ContentScale.None,
  imageConvertOption: ImageConvertOption = ImageConvertOption.CROP,
  thumbnailPlaceholderRequestBuilder: RequestBuilder<Drawable>? = null,
  contentDescription: String = "",
  transition: Transition.Factory? = null,
  transformations: Transformation<Bitmap> = DefaultTransformation()
) {
  // An empty thumbnailUrl skips the box entirely, so nothing is composed and the given modifier is
  // never applied.
  if (thumbnailUrl.length > 0) {
    BoxWithConstraints(modifier) {
      val density = LocalDensity.current
      // Converts the box's largest allowed size to pixels, for example 360dp at density 3 gives
      // 1080px; remember has no keys, so the value from the first composition is kept.
      val viewportWidth = remember { with(density) { maxWidth.toPx() } }
      val viewportHeight = remember { with(density) { maxHeight.toPx() } }

      // Written only in the fixed-size branch, where a fixed width of 120 gives 360.
      var bandImageWidth by remember { mutableIntStateOf(0) }
      // This remember is keyed on its inputs, so a new thumbnailUrl, domainType, size or convert
      // option passed later rebuilds the path.
      val imagePath = remember(thumbnailUrl, domainType, fixedThumbnailImageSize, imageConvertOption) {
        // The default mobile band size asks the builder for both the box's pixel width and height;
        // any other size asks for a width only.
        if (fixedThumbnailImageSize is DefaultBandFixedThumbnailImageSizeInMobile) {
          WDSImagePathBuilder()
            .width(viewportWidth.toInt())
            .height(viewportHeight.toInt())
            .imageUrl(thumbnailUrl)
            .domainType(domainType)
            .convertOption(imageConvertOption)
            .buildImagePath(true)
        } else {
          // Other fixed sizes request the image at three times their width
          bandImageWidth = fixedThumbnailImageSize.width * 3
          WDSImagePathBuilder()
            .width(bandImageWidth)
            .imageUrl(thumbnailUrl)
            .domainType(domainType)
            .convertOption(imageConvertOption)
            .buildImagePath(true)
        }
      }

      // The image fills the box, and the request lambda is remembered on the transformation and
      // placeholder, so recompositions with the same two inputs hand Glide the same lambda.
      GlideImage(
        model = imagePath,
        contentDescription = contentDescription,
        modifier = Modifier.fillMaxSize(),
        contentScale = contentScale,
        transition = transition,
        requestBuilderTransform = remember(transformations, thumbnailPlaceholderRequestBuilder) {
          {
            // Only a BlurTransformation is applied, so any other transformation, including the
            // default, leaves the request untransformed.
            if (transformations is BlurTransformation) {
              it.transform(transformations)
            }
            // The placeholder request becomes Glide's thumbnail request, loaded alongside the main
            // image and shown until that finishes.
            it.thumbnail(thumbnailPlaceholderRequestBuilder)
          }
        }
      )

    }
  }
}
