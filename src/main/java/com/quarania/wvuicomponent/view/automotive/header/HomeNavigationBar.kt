/*
 * Draws a header bar with a logo on the left and, on the right, a search button followed by a
 * profile image. The outer Box takes the caller's modifier, and the full-width Row inside it is
 * pinned to the bottom of that Box. Each tap is passed straight to one of the callbacks, and the
 * bar keeps no state of its own. The profile image is chosen by one check: a non-empty URL loads a
 * remote image, and an empty one shows a local painter.
 */
package com.quarania.wvuicomponent.view.automotive.header

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.RequestManager
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.util.withHttps
import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.PainterStateList
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.view.common.ImageButton
import com.quarania.wvuicomponent.view.common.ProfileImageView

/**
 * The default painter is resolved during composition, so it is only used when the caller supplies
 * no painter. Only the profile image looks at enabled; the logo and search taps are never
 * disabled.
 */
@Composable
fun HomeNavigationBar(
    modifier: Modifier = Modifier,
    profileImageUrl: String = "",
    painter: Painter = painterResource(id = R.drawable.img_profile_default_1),
    requestManager: RequestManager? = null,
    enabled: Boolean = true,
    domainType: DomainType,
    onHomeClick: () -> Unit,
    onProfileClick: () -> Unit,
    onMoveSearch: () -> Unit,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Because the Row fills the width, SpaceBetween puts the logo at the start edge and the
        // search/profile group at the end edge.
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The logo has a fixed size of 144x32 dp and reacts to taps without a visual effect.
            Image(
                painter = painterResource(id = R.drawable.logo_white),
                contentDescription = "image_logo_quarania_white",
                modifier = Modifier
                    .width(144.dp)
                    .height(32.dp)
                    .clickableWithNoEffect {
                        onHomeClick()
                    }
            )

            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 8 dp end padding is the gap between the search button and the profile image.
                ImageButton(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(76.dp),
                    painters = PainterStateList(painterResource(id = R.drawable.ico_search_nor)),
                    contentDescription = "image_icon_search",
                    onClick = onMoveSearch
                )

                // Only an exact empty string takes the fallback, so a whitespace-only URL still
                // goes to ProfileImageView.
                if (profileImageUrl.isNotEmpty()) {
                    // Size is applied before padding, so the 76 dp slot keeps 33 dp (76 − 2×21.5)
                    // for the image. With no requestManager, the thumbnail is null.
                    ProfileImageView(
                        modifier = Modifier
                            .size(76.dp)
                            .padding(21.5.dp),
                        profileUrl = profileImageUrl.withHttps(),
                        domainType = domainType,
                        option = ImageConvertOption.RESIZE,
                        thumbnail = requestManager?.asDrawable(),
                        clickable = enabled,
                        function = onProfileClick
                    )
                } else {
                    // This branch shows the painter parameter and uses the same 76 dp slot and
                    // 21.5 dp inset as the remote image.
                    Image(
                        painter = painter,
                        contentDescription = "defaultProfileImg",
                        modifier = Modifier
                            .size(76.dp)
                            .padding(21.5.dp)
                            .clickableWithNoEffect(enabled) {
                                onProfileClick()
                            },
                    )
                }
            }
        }
    }
}
