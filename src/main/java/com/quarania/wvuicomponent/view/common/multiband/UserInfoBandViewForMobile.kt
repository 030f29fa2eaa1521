/*
 * Builds a mobile user info band in Jetpack Compose: a profile row on top, then sections picked by
 * the login, isQuaraniaOn and guide flags. The public UserInfoBandViewForMobile works out the
 * shown name, the status line and the guide flag from its arguments and passes them down to
 * private section composables. Those sections only lay out text and images from string and
 * drawable resources and hold no state of their own. The call order inside the outer Column sets
 * the order on screen: profile row, promotion, pass or no-ticket, and then either the sub
 * description or the info block. The previews render the band with fixed inputs for three flag
 * mixes, plus the guide bubble stacked over the data view.
 */
package com.quarania.wvuicomponent.view.common.multiband

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.bumptech.glide.RequestManager
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.auth.MyPassModel
import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.resource.color.WDSExColors
import com.quarania.wvuicomponent.util.draw9Patch
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.view.common.ThumbnailImageView

/**
 * This is the top profile row: a circular thumbnail, then either the name and level or the image
 * guide bubble, then the settings and, outside QuaraniaOn, push icons.
 */
@Composable
private fun UserInfoProfileView(
    modifier: Modifier = Modifier,
    type: DomainType,
    imageUrl: String,
    name: String,
    profileLevel: String,
    fontFamily: FontFamily? = null,
    isQuaraniaOn: Boolean = false,
    isNeedGuideForNewImageCheck: Boolean = false,
    option: ImageConvertOption?,
    requestManager: RequestManager?,
    interactor: ActionInteractor
) {
    // LocalContext.current can only be read during composition, so the context is taken once here
    // and handed to the guide view, whose draw9Patch modifier needs it.
    val context = LocalContext.current
    // Background comes before padding, so the grey fills the padded area too. Height comes after
    // padding, so 60dp is the content height and matches the thumbnail, and the whole row is 20 +
    // 60 + 20 = 100dp tall.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(WDSColors.gray_700)
            .padding(horizontal = 16.dp, vertical = 20.dp)
            .height(60.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The thumbnail is clipped to a circle inside a 60dp box, and it is given a fixed width of
        // 60 to match. A null option falls back to CROP, and a null requestManager gives a null
        // placeholder builder.
        ThumbnailImageView(
            modifier = Modifier
                .size(60.dp)
                .clip(CircleShape),
            domainType = type,
            thumbnailUrl = imageUrl,
            fixedThumbnailImageSize = object : FixedThumbnailImageSize {
                override val width: Int
                    get() = 60
            },
            contentScale = ContentScale.Crop,
            imageConvertOption = option ?: ImageConvertOption.CROP,
            thumbnailPlaceholderRequestBuilder = requestManager?.asDrawable(),
            contentDescription = "image_thumbnail",
        )
        // Fixed 12dp gap between the thumbnail and the text area.
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) gives this inner row all the width left after the thumbnail, the spacers and
        // the icons, so long text is squeezed here and the icons keep their 24dp.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The flag comes from checkVisibleProfileImageGuide in the caller. When it is true,
            // the guide bubble takes the place of the name and status, and neither is drawn.
            if (isNeedGuideForNewImageCheck) {
                UserInfoProfileGuideView(
                    modifier = Modifier.fillMaxWidth(),
                    context = context,
                    fontFamily = fontFamily
                )
            } else {
                UserInfoProfileDataView(
                    modifier = Modifier.fillMaxWidth(),
                    profileName = name,
                    profileLevel = profileLevel,
                    fontFamily = fontFamily
                )
            }
        }
        // Only a minimum width is set, and the weighted middle row has already claimed the free
        // space, so in practice this gap stays at 8dp.
        Spacer(modifier = Modifier.widthIn(min = 8.dp))
        // Settings icon drawn at 24dp with an empty content description.
        Image(
            painterResource(id = R.drawable.ic_player_setting),
            "",
            modifier = Modifier
                .size(24.dp)
                .background(WDSExColors.color_00ffffff)
                .clickableWithNoEffect {
                    // Click is consumed without an action
                },
        )
        // The push-off icon and its spacing are shown only outside QuaraniaOn.
        if (!isQuaraniaOn) {
            // Wider 20dp minimum gap before the push icon, present only together with that icon.
            Spacer(modifier = Modifier.widthIn(min = 20.dp))
            Image(
                painterResource(id = R.drawable.ic_push_off),
                "",
                modifier = Modifier
                    .size(24.dp)
                    .background(WDSExColors.color_00ffffff)
                    .clickableWithNoEffect {
                        // Click is consumed without an action
                    },
            )
        }
    }
}

/**
 * Lays out the profile name with a fixed suffix string just after it, and the status line under
 * the name, using ConstraintLayout so the suffix tracks the name's right edge.
 */
@Composable
private fun UserInfoProfileDataView(
    modifier: Modifier = Modifier,
    profileName: String,
    profileLevel: String,
    fontFamily: FontFamily? = null
) {
    ConstraintLayout(
        modifier = modifier.fillMaxWidth()
    ) {
        // All three references are created on every composition, even when the level text below is
        // skipped.
        val (name, nickname, level) = createRefs()

        // The name is limited to one line with an ellipsis, so a long name cannot wrap and push
        // the level line down.
        Text(
            text = profileName,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                fontSize = 16.sp,
                color = Color.White,
                fontFamily = fontFamily
            ),
            modifier = Modifier.constrainAs(name) {
                // The name is pinned to the parent's top and start.
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                // Its bottom is tied to the level's top, which places the name above the level
                // line.
                bottom.linkTo(level.top)
            }
        )

        // The suffix is a string resource, not caller text, and it always follows the name.
        Text(
            text = stringResource(R.string.user_name_nim),
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = fontFamily,
                textAlign = TextAlign.Start
            ),
            modifier = Modifier.constrainAs(nickname) {
                // Top and bottom are both linked to the name, which centres the suffix on the
                // name's line. Its start at name.end makes it move as the name grows or shrinks.
                top.linkTo(name.top)
                bottom.linkTo(name.bottom)
                start.linkTo(name.end)
            }
        )

        // isNotBlank also skips text made only of whitespace, so "  " draws no level line while
        // "Lv 1" does.
        if (profileLevel.isNotBlank()) {
            Text(
                text = profileLevel,
                style = TextStyle(
                    color = WDSColors.gray_200,
                    fontSize = 12.sp,
                    fontFamily = fontFamily
                ),
                modifier = Modifier.constrainAs(level) {
                    // The level sits directly under the name and starts at the same x as the name.
                    top.linkTo(name.bottom)
                    start.linkTo(name.start)
                }
            )
        }
    }
}

/**
 * Draws the one-time profile image notice as text inside a speech bubble background.
 */
@Composable
private fun UserInfoProfileGuideView(
    modifier: Modifier = Modifier,
    context: Context,
    fontFamily: FontFamily? = null
) {
    // draw9Patch comes before the padding, so the bubble image covers the whole 56dp box. The
    // padding only insets the text inside it.
    Box(
        modifier = modifier
            .draw9Patch(context, R.drawable.speach)
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 20.dp, vertical = 8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // align(Alignment.Center) overrides the Box's TopStart, so the notice is centred in the
        // padded bubble.
        Text(
            text = stringResource(R.string.my_menu_profile_new_image_notice_once),
            style = TextStyle(
                fontSize = 14.sp,
                color = Color.White,
                fontFamily = fontFamily
            ),
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

/**
 * Renders two lines: the watching type text on grey, then the sign-up text followed by a 12dp
 * arrow. Both strings come from the caller, which swaps in fixed strings when logged out.
 */
@Composable
private fun PromotionSectionView(
    modifier: Modifier = Modifier,
    watchingTypeText: String,
    signUpText: String,
    fontFamily: FontFamily? = null
) {
    Column(
        modifier = modifier
            .background(WDSColors.gray_800)
            .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Full width, so the text starts at the left padding edge.
        Text(
            text = watchingTypeText,
            overflow = TextOverflow.Ellipsis,
            style = TextStyle(
                color = WDSColors.gray_200,
                fontSize = 16.sp,
                fontFamily = fontFamily
            ),
            modifier = Modifier.fillMaxWidth()
        )
        // Holds the sign-up text and its arrow on one line, centred vertically.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // wrapContentWidth sizes the text to its content, so the arrow sits right after the
            // last character instead of at the far edge.
            Text(
                text = signUpText,
                overflow = TextOverflow.Ellipsis,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 16.sp,
                    fontFamily = fontFamily
                ),
                modifier = Modifier.wrapContentWidth()
            )
            // The arrow has no click handler here; the section is display only.
            Image(
                painter = painterResource(id = R.drawable.ic_next_s_b),
                contentDescription = "ic_next_white",
                modifier = Modifier.size(12.dp)
            )
        }
    }
}

/**
 * Fixed no-ticket prompt with a purchase line and arrow. It takes no caller text, so its content
 * depends only on string resources.
 */
@Composable
private fun NoTicketSectionView(
    modifier: Modifier = Modifier,
    fontFamily: FontFamily? = null
) {
    // Uses gray_700 while the promotion above uses gray_800, with the same padding on both.
    Column(
        modifier = modifier
            .background(WDSColors.gray_700)
            .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Default notice line; it has no maxLines, so it can wrap.
        Text(
            text = stringResource(R.string.user_info_ticket_promotion_default),
            style = TextStyle(
                color = WDSColors.gray_200,
                fontSize = 16.sp,
                fontFamily = fontFamily
            )
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The purchase text is called without fontFamily, so it takes Text's default font even
            // when the caller passes one.
            Text(
                text = stringResource(R.string.my_menu_profile_go_purchase_voucher),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 16.sp
                )
            )
            // A 4dp gap separates the text from the arrow; the promotion section has no such
            // spacer.
            Spacer(modifier = Modifier.width(4.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_next_s_b),
                contentDescription = "ic_next_white",
                modifier = Modifier.size(12.dp)
            )
        }
    }
}

/**
 * Shows a fixed ticket heading over the caller's pass text, with a small grey arrow at the row
 * end.
 */
@Composable
private fun PassSectionView(
    modifier: Modifier = Modifier,
    text: String,
    fontFamily: FontFamily? = null
) {
    // 16dp padding on every side, with gray_800 behind it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(WDSColors.gray_800)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the text column take every bit of width the 11dp arrow does not use,
        // which pushes the arrow to the right edge.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = stringResource(R.string.user_info_ticket),
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(
                    fontSize = 16.sp,
                    fontFamily = fontFamily,
                    color = Color.White
                )
            )
            // The pass text is one line with an ellipsis, so a long pass description keeps the row
            // height fixed.
            Text(
                text = text,
                modifier = Modifier.fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    fontSize = 14.sp,
                    fontFamily = fontFamily,
                    color = WDSColors.gray_200
                )
            )
            Spacer(modifier = Modifier.width(16.dp))
        }

        // Trailing arrow, drawn at 11dp.
        Image(
            painter = painterResource(id = R.drawable.ic_next_g),
            contentDescription = "ic_next_g",
            modifier = Modifier.size(11.dp)
        )
    }
}

/**
 * This is a fixed notice line shown under the other sections for logged-out users and for anyone
 * not in QuaraniaOn.
 */
@Composable
private fun SubDescriptionSectionView(
    modifier: Modifier = Modifier,
    fontFamily: FontFamily? = null
) {
    // The background comes before the padding, so gray_700 fills the full 20dp vertical inset as
    // well.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(WDSColors.gray_700)
            .padding(horizontal = 16.dp, vertical = 20.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Fixed message from resources in small gray_500 text; no caller value changes it.
        Text(
            text = stringResource(R.string.my_menu_profile_no_login_msg),
            style = TextStyle(
                color = WDSColors.gray_500,
                fontSize = 12.sp,
                fontFamily = fontFamily
            )
        )
    }
}

/**
 * This is one icon row in the QuaraniaOn info list. The 4dp bottom padding shrinks the drawn icon
 * inside its 60dp box.
 */
@Composable
private fun QuaraniaOnInfoRow(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    title: String,
    message: String,
    fontFamily: FontFamily? = null
) {
    // The row has 10dp horizontal and 8dp vertical padding, and its children are centred
    // vertically against the 60dp icon box.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = "wavveon_info_icon",
            modifier = Modifier
                .size(60.dp)
                .padding(bottom = 4.dp)
        )

        // A 12dp gap separates the icon from the text column.
        Spacer(modifier = Modifier.width(12.dp))

        // Fills the width left after the icon and the gap; the title and message stack with no
        // spacing between them.
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(
                    fontSize = 16.sp,
                    fontFamily = fontFamily,
                    color = WDSColors.gray_200
                )
            )

            Text(
                text = message,
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(
                    fontSize = 14.sp,
                    fontFamily = fontFamily,
                    color = WDSColors.gray_200
                )
            )
        }
    }
}

/**
 * This is the QuaraniaOn info block: a heading, then four fixed rows in order of live, VOD, movie and
 * marketing.
 */
@Composable
private fun QuaraniaOnInfo(
    modifier: Modifier = Modifier,
    fontFamily: FontFamily? = null
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(WDSColors.gray_800),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The heading alone gets 10dp horizontal and 12dp vertical padding, while the rows below
        // bring their own padding.
        Text(
            text = stringResource(R.string.my_menu_wavveon_info),
            style = TextStyle(
                fontSize = 16.sp,
                fontFamily = fontFamily,
                color = Color.White
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 12.dp)
        )

        // The rows are called without fontFamily, so their text takes the null default while the
        // heading above uses the caller's font.
        QuaraniaOnInfoRow(
            modifier = Modifier.fillMaxWidth(),
            iconRes = R.drawable.ic_my_wavveon_live,
            title = stringResource(R.string.my_menu_wavveon_info_live_title),
            message = stringResource(R.string.my_menu_wavveon_info_live_msg)
        )

        QuaraniaOnInfoRow(
            modifier = Modifier.fillMaxWidth(),
            iconRes = R.drawable.ic_my_wavveon_vod,
            title = stringResource(R.string.my_menu_wavveon_info_vod_title),
            message = stringResource(R.string.my_menu_wavveon_info_vod_msg)
        )

        QuaraniaOnInfoRow(
            modifier = Modifier.fillMaxWidth(),
            iconRes = R.drawable.ic_my_wavveon_movie,
            title = stringResource(R.string.my_menu_wavveon_info_movie_title),
            message = stringResource(R.string.my_menu_wavveon_info_movie_msg)
        )

        QuaraniaOnInfoRow(
            modifier = Modifier.fillMaxWidth(),
            iconRes = R.drawable.ic_my_wavveon_marketing,
            title = stringResource(R.string.my_menu_wavveon_info_marketing_title),
            message = stringResource(R.string.my_menu_wavveon_info_marketing_msg)
        )
    }
}

/**
 * Preview with the guide already checked, which shows the name and status instead of the bubble.
 */
@Composable
@Preview
private fun Preview_UserInfoBandViewForMobile_CheckGuide() {
    // Traced: isAlreadyCheckProfileImageGuide true makes the guide flag false. isQuaraniaOn false
    // shows the promotion with the given empty texts and the sub description. isLoginAlready true
    // picks the no-ticket section.
    UserInfoBandViewForMobile(
        name = "Name@@@@",
        imageUrl = "",
        defaultStatusText = "PROFIL|E_LEVEL",
        watchingTypeText = "",
        signUpText = "",
        isLogout = false,
        isLoginAlready = true,
        isQuaraniaOn = false,
        isAlreadyCheckProfileImageGuide = true,
        interactor = object : ActionInteractor {
            override fun action(actionType: ActionType) {}
        },
        modifier = Modifier.wrapContentWidth()
    )
}

@Composable
@Preview
private fun Preview_UserInfoBandViewForMobile_NoCheckGuide() {
    // Same inputs as the preview above except isAlreadyCheckProfileImageGuide false. With all
    // three flags false, checkVisibleProfileImageGuide returns true, so the guide bubble replaces
    // the name and status.
    UserInfoBandViewForMobile(
        name = "Name@@@@",
        imageUrl = "",
        defaultStatusText = "PROFIL|E_LEVEL",
        watchingTypeText = "",
        signUpText = "",
        isLogout = false,
        isLoginAlready = true,
        isQuaraniaOn = false,
        isAlreadyCheckProfileImageGuide = false,
        interactor = object : ActionInteractor {
            override fun action(actionType: ActionType) {}
        },
        modifier = Modifier.wrapContentWidth()
    )
}

@Composable
@Preview
private fun Preview_UserInfoBandViewForMobile_QuaraniaOn() {
    // isQuaraniaOn true makes the status a fixed string and hides the push icon, the promotion and
    // the ticket area. Because the user is not logged out, the info block appears instead of the
    // sub description. No modifier is passed, so the default one is used.
    UserInfoBandViewForMobile(
        name = "무비넷",
        imageUrl = "img.media.example/profile/icMyProfileStay.png",
        defaultStatusText = "PROFIL|E_LEVEL",
        watchingTypeText = "",
        signUpText = "",
        isLogout = false,
        isLoginAlready = true,
        isQuaraniaOn = true,
        isAlreadyCheckProfileImageGuide = true,
        interactor = object : ActionInteractor {
            override fun action(actionType: ActionType) {}
        }
    )
}

@Composable
@Preview
private fun Preview_UserInfoProfileGuideView() {
    // Stacks the guide bubble over the data view at the same 196dp width, so the two variants can
    // be compared side by side.
    Column {
        UserInfoProfileGuideView(
            modifier = Modifier.width(196.dp),
            context = LocalContext.current
        )
        // Uses a non-blank level, so the level line is drawn under the name.
        UserInfoProfileDataView(
            modifier = Modifier.width(196.dp),
            profileName = "TestName",
            profileLevel = "PROFILE_LEVEL",
        )
    }
}

/**
 * Pure check with no side effects; it returns true for just one of the eight flag combinations,
 * all three false.
 */
private fun checkVisibleProfileImageGuide(
    isQuaraniaOn: Boolean,
    isLogout: Boolean,
    isAlreadyCheckProfileImageGuide: Boolean,
): Boolean {
    return !isQuaraniaOn &&
            !isLogout &&
            !isAlreadyCheckProfileImageGuide
}

/**
 * This is the public mobile user info band. The login, QuaraniaOn and guide flags decide which
 * sections appear; see the branches below. The interactor is required, but every section shown
 * here handles clicks itself.
 */
@Composable
fun UserInfoBandViewForMobile(
    modifier: Modifier = Modifier,
    type: DomainType = DomainType.RELEASE,
    option: ImageConvertOption? = null,
    fontFamily: FontFamily? = null,
    requestManager: RequestManager? = null,
    name: String = "",
    imageUrl: String = "",
    defaultStatusText: String = "",
    watchingTypeText: String = "",
    signUpText: String = "",
    model: MyPassModel? = null,
    isQuaraniaOn: Boolean = false,
    isLogout: Boolean = false,
    isLoginAlready: Boolean = false,
    isAlreadyCheckProfileImageGuide: Boolean = false,
    interactor: ActionInteractor
) {
    // The profile-image guide replaces the name and level only when the user is not in QuaraniaOn, is
    // logged in and has not yet checked the guide. For example, false, false, false gives true,
    // and any one of them true gives false.
    val isNeedGuideForNewImageCheck = checkVisibleProfileImageGuide(
        isQuaraniaOn = isQuaraniaOn,
        isLogout = isLogout,
        isAlreadyCheckProfileImageGuide = isAlreadyCheckProfileImageGuide
    )
    // When logged out, a fixed login prompt replaces whatever name was passed; the name argument
    // is used only when isLogout is false.
    val userName = if (isLogout) {
        stringResource(R.string.my_menu_profile_need_login)
    }
    else {
        name
    }
    // QuaraniaOn is checked before logout, so isQuaraniaOn and isLogout both true shows the QuaraniaOn
    // status, not the logged-out one. defaultStatusText is used only when both are false.
    val status = if (isQuaraniaOn) {
        stringResource(R.string.my_menu_profile_now_wavveon)
    }
    else if (isLogout) {
        stringResource(R.string.my_menu_profile_now_quarania)
    }
    else {
        defaultStatusText
    }

    // fillMaxSize plus gray_800 means any space not used by a section, such as the 1dp spacers
    // below, shows this background.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(WDSColors.gray_800),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // No modifier is passed, so the profile row uses its own default and full width.
        UserInfoProfileView(
            imageUrl = imageUrl,
            name = userName,
            profileLevel = status,
            fontFamily = fontFamily,
            isQuaraniaOn = isQuaraniaOn,
            isNeedGuideForNewImageCheck = isNeedGuideForNewImageCheck,
            type = type,
            option = option,
            requestManager = requestManager,
            interactor = interactor
        )

        // QuaraniaOn hides the promotion entirely. When logged out, the caller's texts are replaced
        // by fixed login and sign-up strings, so the passed values only matter for a logged-in
        // user.
        if (!isQuaraniaOn) {
            PromotionSectionView(
                modifier = Modifier.fillMaxWidth(),
                watchingTypeText = if (isLogout) {
                    stringResource(R.string.my_menu_profile_watching_type_no_login)
                }
                else {
                    watchingTypeText
                },
                signUpText = if (isLogout) {
                    stringResource(R.string.my_menu_profile_sign_up)
                }
                else {
                    signUpText
                },
                fontFamily = fontFamily
            )
        }
        
        // A null model gives an empty string. With isLoginAlready false, that empty text still
        // leads to the no-ticket section.
        val passText = model?.getMyPassText() ?: ""
        // The ticket area is shown only for a logged-in user who is not in QuaraniaOn. With
        // isLoginAlready true, the no-ticket section always wins, even when passText is non-empty.
        // The pass section needs both isLoginAlready false and some pass text.
        if (!isLogout && !isQuaraniaOn) {
            // Example: isLogout false, isQuaraniaOn false, isLoginAlready false and passText
            // non-empty show the pass section. The same inputs with passText empty show the
            // no-ticket section.
            if (!isLoginAlready && passText.isNotEmpty()) {
                // Each branch adds the same 1dp spacer first, so the gap above the ticket area
                // does not depend on which section is shown.
                Spacer(Modifier.height(1.dp))
                PassSectionView(
                    modifier = Modifier.fillMaxWidth(),
                    text = passText,
                    fontFamily = fontFamily
                )
            }
            else {
                Spacer(Modifier.height(1.dp))
                NoTicketSectionView(
                    modifier = Modifier.fillMaxWidth(),
                    fontFamily = fontFamily
                )
            }
        }

        // This condition and the one below are exact complements, so exactly one of the sub
        // description and the QuaraniaOn info is always shown. The info appears only when the user is
        // logged in and in QuaraniaOn.
        if (isLogout || !isQuaraniaOn) {
            SubDescriptionSectionView(
                modifier = Modifier.fillMaxWidth(),
                fontFamily = fontFamily
            )
        }

        if (!isLogout && isQuaraniaOn) {
            // fillMaxSize lets the info block take the rest of the column's height, so its
            // gray_800 background reaches the bottom.
            QuaraniaOnInfo(
                modifier = Modifier.fillMaxSize(),
                fontFamily = fontFamily
            )
        }
    }
}
