/*
 * Draws a profile picker with Jetpack Compose: a full-screen view with a toolbar, a grid of
 * circular profile pictures and a guide line at the bottom. ProfileSelectView hands the list and
 * the current id to ProfileListBox, which lays out one ProfileBox per profile. Each box loads its
 * picture through ThumbnailImageView, and a tap passes the profile id back up through the
 * callbacks, as it is, to onProfileConfirmed. No selection is stored here: the caller supplies the
 * current id and must recompose with a new one for the highlight to move.
 */
package kr.co.garmelix.pooqV2.presentation.user.profile

import android.graphics.drawable.Drawable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.quarania.wvbusiness.domain.model.auth.ProfileModel
import com.quarania.wvbusiness.domain.usecase.setting.GetCurrentDomainTypeUseCase
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSImagePathBuilder
import kr.co.garmelix.pooqV2.R

/**
 * Selection changes only two things: a 4dp circular border and white name text. A locked profile
 * also gets an overlay on top of its picture.
 */
@Composable
fun ProfileBox(
  profile: ProfileModel,
  isSelected: Boolean = false,
  onProfileClicked: (profileId: String) -> Unit
){
  Column(
    modifier = Modifier.wrapContentSize(),
    horizontalAlignment = Alignment.CenterHorizontally
  ){
    // The border comes before clip, so the clip does not cut it off. Clickable comes after clip,
    // so its ripple stays inside the circle. A null profileId is reported to the callback as "0".
    Box(modifier = Modifier
      .size(120.dp)
      .then(
        if (isSelected) Modifier.border(
          width = 4.dp,
          color = colorResource(id = R.color.primary_10_temp),
          shape = CircleShape
        ) else Modifier)
      .clip(CircleShape)
      .clickable(onClick = {onProfileClicked(profile.profileId ?: "0")}),
      contentAlignment = Alignment.Center){

      // A null image becomes an empty string, and ThumbnailImageView then draws nothing, leaving
      // the circle empty.
      ThumbnailImageView(
        modifier = Modifier.fillMaxSize(),
        thumbnailUrl = profile.image ?: "",
        scale = ContentScale.Crop
      )

      // The overlay has no click handler of its own, so a locked profile still reports taps
      // through the outer box.
      if (profile.isProfileLock){
        Box(
          modifier = Modifier
            .fillMaxSize()
            .background(color = colorResource(id = R.color.black_a40)), contentAlignment = Alignment.Center
        ) {
          Image(
            painter = painterResource(id = R.drawable.ico_locked),
            contentDescription = "",
            modifier = Modifier.size(24.dp)
          )
        }
      }
    }

    Spacer(modifier = Modifier.height(20.dp))

    // The name is limited to one line and is cut with an ellipsis when it is too long.
    Text(
      text = profile.profileName.toString(),
      style = TextStyle(
        color = if (isSelected) Color.White else colorResource(id = R.color.surface_6),
        fontSize = 14.sp,
        lineHeight = 20.sp,
        fontWeight = FontWeight(400)),
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
    )
  }
}

/**
 * With no profiles or one profile the grid uses one column; with two or more it uses two. The grid
 * is 280dp wide with a 40dp gap, so each of two columns is (280 - 40) / 2 = 120dp, the same as the
 * picture size.
 */
@Composable
fun ProfileListBox(
  profiles: List<ProfileModel>?,
  selectedProfileId: String,
  onProfileClicked: (profileId: String) -> Unit
) {
  LazyVerticalGrid(
    columns = GridCells.Fixed(if (profiles == null || profiles.size < 2) 1 else 2),
    modifier = Modifier.width(280.dp),
    verticalArrangement = Arrangement.spacedBy(40.dp),
    horizontalArrangement = Arrangement.spacedBy(40.dp),
    content = {
      if (!profiles.isNullOrEmpty()) {
        // Items are addressed by position, and the inner key ties each box's composition group to
        // its profileId.
        items(count = profiles.size) { index ->
          key(profiles[index].profileId) {
            with(profiles[index]) {
              // selectedProfileId is non-null, so a profile whose id is null is never shown as
              // selected.
              ProfileBox(profile = this,
                         isSelected = this.profileId == selectedProfileId,
                         onProfileClicked = { profileId -> onProfileClicked(profileId) })
            }
          }
        }
      }
    }
  )
}

/**
 * isChoosing picks the toolbar title and hides the back arrow when true. isCompact raises the top
 * gap from 40dp to 80dp and the bottom padding of the guide text from 28dp to 40dp.
 */
@Composable
fun ProfileSelectView(
  currentProfileId: String,
  profileList: List<ProfileModel>,
  isCompact: Boolean = false,
  isChoosing: Boolean = true,
  onProfileConfirmed: (profileId: String) -> Unit,
  onBackPressed: () -> Unit
){

  // The outer Box lets the guide text sit at the bottom independently of the Column's flow.
  Box (modifier = Modifier
    .fillMaxSize()
    .background(color = colorResource(id = R.color.dp_background)),
    contentAlignment = Alignment.TopStart
  ){

    Column(
      modifier = Modifier.fillMaxSize(),
      horizontalAlignment = Alignment.CenterHorizontally,
    ){
      //toolbar
      Box(modifier = Modifier
            .padding(horizontal = 12.dp)
            .fillMaxWidth()
            .height(56.dp),
          contentAlignment = Alignment.TopStart
        ){

        // The back arrow appears only when changing an existing profile, not when choosing the
        // first one.
        if (isChoosing.not()){
          Image(
            painter = painterResource(id = R.drawable.icon_24_24_ic_gnb_back_w),
            contentDescription = "",
            modifier = Modifier
              .size(24.dp)
              .align(Alignment.CenterStart)
              .clickableWithNoEffect {
                onBackPressed()
              }
          )
        }

        Text(text = stringResource(if (isChoosing) R.string.user_choose_title else R.string.user_change_title),
          modifier = Modifier.align(Alignment.Center),
          style = TextStyle(
            color = Color.White,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight(400)
          ))
      }

      Spacer(modifier = Modifier.height(
        height = if (isCompact) 80.dp else 40.dp
      ))

      // A tap on any profile goes straight to onProfileConfirmed; there is no separate confirm
      // step.
      ProfileListBox(
        profiles = profileList,
        selectedProfileId = currentProfileId,
        onProfileClicked = { profileId -> onProfileConfirmed(profileId) }
      )
    }

    // This text sits in the outer Box, not the Column, so a tall grid can run underneath it.
    Text(text = stringResource(R.string.user_profile_select_guide),
      modifier = Modifier
        .align(Alignment.BottomCenter)
        .padding(bottom = if (isCompact) 40.dp else 28.dp),
      style = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight(400),
        color = WDSColors.gray_500,
        lineHeight = 18.sp
      ))
  }

}

/**
 * BoxWithConstraints reads the space available so the requested image matches it in pixels. For
 * example, 120dp at density 3.0 builds a path for 360 by 360 px. The path is rebuilt on every
 * recomposition with a newly created domain-type use case, and it is built even when thumbnailUrl
 * is empty, though nothing is drawn then. thumbnailRequest is passed as is to Glide's thumbnail
 * call.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ThumbnailImageView(
  modifier: Modifier = Modifier,
  thumbnailUrl: String,
  scale: ContentScale = ContentScale.None,
  thumbnailRequest: RequestBuilder<Drawable>? = null,
  contentDescription: String = ""
){
  BoxWithConstraints(modifier = modifier){

    val density = LocalDensity.current
    val widthDp = maxWidth
    val heightDp = maxHeight

    // Under unbounded constraints maxWidth is Dp.Infinity, and toInt() of an infinite Float gives
    // Int.MAX_VALUE.
    val widthPx = with(density) { widthDp.toPx() }
    val heightPx = with(density) { heightDp.toPx() }

    val imageUrl = WDSImagePathBuilder()
      .domainType(GetCurrentDomainTypeUseCase().execute())
      .imageUrl(thumbnailUrl)
      .width(widthPx.toInt())
      .height(heightPx.toInt())
      .convertOption(ImageConvertOption.CROP)
      .buildImagePath()

    if (thumbnailUrl.isNotEmpty()){
      GlideImage(
        model = imageUrl,
        modifier = modifier,
        contentScale = scale,
        contentDescription = contentDescription,
        requestBuilderTransform = {loadRequest -> loadRequest.thumbnail(thumbnailRequest)}
      )
    }
  }
}
