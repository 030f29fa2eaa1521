/*
 * Draws a fixed-layout user information band with Compose ConstraintLayout, on a gray_800
 * background that fills the available space. A profile thumbnail, the profile name, a change-user
 * text button and a thin vertical divider form the left part. To the right of the divider sits
 * either a ticket title and description or a no-voucher message, chosen by isNoVoucher. Below that
 * is a row of four text buttons and a wide horizontal line. Every element is placed by refs
 * measured from the profile image, the divider or the first button, so moving one anchor moves
 * everything linked to it.
 */
package com.quarania.wvuicomponent.view.common.multiband

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.resource.ColorStateList
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.resource.color.WDSExColors
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.view.common.TextButton
import com.quarania.wvuicomponent.view.common.ThumbnailImageView

/**
 * Every parameter has a default, so callers pass only what they need. The text and URL inputs are
 * shown as given, with no trimming or empty check. fontFamily reaches all styled texts below, and
 * the null default keeps each style's own font.
 */
@Composable
fun UserInfoBandViewForLeanback(
    modifier: Modifier = Modifier,
    requester: FocusRequester = FocusRequester(),
    domainType: DomainType = DomainType.RELEASE,
    thumbnailImageConvertOption: ImageConvertOption? = null,
    fontFamily: FontFamily? = null,
    thumbnailPlaceholderRequestBuilder: RequestBuilder<Drawable>? = null,
    profileNameText: String = "",
    profileImageUrl: String = "",
    ticketTitleText: String = "",
    ticketDescriptionText: String = "",
    isNoVoucher: Boolean = false
) {
    // The caller's FocusRequester is attached to the whole band, so focus can be requested for the
    // band as one element, not for a single child.
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .focusRequester(requester)
            .onFocusChanged {

            }
            .background(WDSColors.gray_800)
    ) {
        // createRefs destructures into twelve refs. Each branch of the isNoVoucher check uses only
        // its own refs, either ticketTitle and ticketDescriptionRef or noVoucher, and the other
        // refs stay unconstrained without harm.
        val (profileImg, profileName, changeUser, dividerView,
            ticketTitle, ticketDescriptionRef, noVoucher,
            purchasedContentsBtn, purchaseVoucherBtn, coinCouponBtn, eventBtn, bottomDividerView) = createRefs()
        // The thumbnail is a 43 dp square, 50 dp below the top and 120 dp from the start, so its
        // end edge is at 163 dp. The divider and the name are measured from that edge. The CROP
        // convert option is used only when the caller passes none.
        ThumbnailImageView(
            modifier = Modifier
                .size(43.dp)
                .constrainAs(profileImg) {
                    top.linkTo(parent.top, margin = 50.dp)
                    start.linkTo(
                        parent.start,
                        margin = 120.dp
                    )
                },
            domainType = domainType,
            thumbnailUrl = profileImageUrl,
            fixedThumbnailImageSize = object : FixedThumbnailImageSize {
                // Only width is overridden on the anonymous FixedThumbnailImageSize passed to
                // ThumbnailImageView.
                override val width: Int
                    get() = 86
            },
            imageConvertOption = thumbnailImageConvertOption ?: ImageConvertOption.CROP,
            thumbnailPlaceholderRequestBuilder = thumbnailPlaceholderRequestBuilder
        )
        // The name is laid out between its start and end links with fillToConstraints, so its
        // width comes from the links and not from the text. It starts 20 dp after the image end
        // and ends 57 dp before the divider, which is 197 dp after the image end: 197 − 57 − 20 =
        // 120 dp. Longer names are cut with an ellipsis on one line.
        Text(
            text = profileNameText,
            modifier = Modifier.constrainAs(profileName) {
                top.linkTo(profileImg.top)
                start.linkTo(
                    profileImg.end,
                    margin = 20.dp
                )
                end.linkTo(
                    dividerView.start,
                    margin = 57.dp
                )
                width = Dimension.fillToConstraints
            },
            style = TextStyle(
                color = WDSExColors.color_ffeeeeee,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily,
                textAlign = TextAlign.Start
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // The button starts 14 dp after the image, which is 6 dp less than the name's 20 dp. Its 6
        // dp horizontal padding brings its label to about the same 20 dp as the name. Its
        // background repeats the band color.
        TextButton(
            modifier = Modifier
                .constrainAs(changeUser) {
                    top.linkTo(profileName.bottom, margin = 10.dp)
                    start.linkTo(
                        profileImg.end,
                        margin = 14.dp
                    )
                }
                .background(WDSColors.gray_800),
            text = stringResource(id = R.string.change_user),
            hPadding = 6.dp,
            vPadding = 6.dp,
            textDecoration = TextDecoration.Underline,
            textColorList = ColorStateList(WDSExColors.color_26eeeeee, null)
        )
        // The 1 dp × 41 dp divider shares the image's 50 dp top margin. It sits 197 dp after the
        // image end, which is 163 + 197 = 360 dp from the parent start.
        Spacer(
            modifier = Modifier
                .width(1.dp)
                .height(41.dp)
                .background(WDSColors.gray_600)
                .constrainAs(dividerView) {
                    top.linkTo(parent.top, margin = 50.dp)
                    start.linkTo(
                        profileImg.end,
                        margin = 197.dp
                    )
                }
        )
        // Only one of the two branches is composed. Both place their text 30 dp after the divider
        // end.
        if (!isNoVoucher) {
            // The title's top is aligned with the profile image's top, so it lines up with the
            // profile name.
            Text(
                text = ticketTitleText,
                modifier = Modifier.constrainAs(ticketTitle) {
                    top.linkTo(profileImg.top)
                    start.linkTo(
                        dividerView.end,
                        margin = 30.dp
                    )
                },
                style = TextStyle(
                    color = WDSExColors.color_ffeeeeee,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily
                )
            )
            Text(
                text = ticketDescriptionText,
                modifier = Modifier.constrainAs(ticketDescriptionRef) {
                    top.linkTo(
                        ticketTitle.bottom,
                        margin = 10.dp
                    )
                    start.linkTo(
                        dividerView.end,
                        margin = 30.dp
                    )
                },
                style = TextStyle(
                    color = WDSColors.gray_200,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontFamily,
                    lineHeight = 2.5.em
                )
            )
        } else {
            // Linking both top and bottom to the divider centers the message vertically on the 41
            // dp divider.
            Text(
                text = stringResource(id = R.string.no_voucher_data),
                modifier = Modifier.constrainAs(noVoucher) {
                    top.linkTo(dividerView.top)
                    bottom.linkTo(dividerView.bottom)
                    start.linkTo(
                        dividerView.end,
                        margin = 30.dp
                    )
                },
                style = TextStyle(
                    color = WDSColors.gray_200,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontFamily
                )
            )
        }
        // This first button anchors the row. It sits 20 dp below the divider and 20 dp after its
        // end. The minimum size is 69 × 24 dp, so short labels do not shrink it. Its bottom is
        // also linked 30 dp above the bottom line.
        TextButton(
            modifier = Modifier
                .widthIn(min = 69.dp)
                .heightIn(min = 24.dp)
                .constrainAs(purchasedContentsBtn) {
                    top.linkTo(dividerView.bottom, margin = 20.dp)
                    start.linkTo(
                        dividerView.end,
                        margin = 20.dp
                    )
                    bottom.linkTo(
                        bottomDividerView.top,
                        margin = 30.dp
                    )
                },
            text = stringResource(id = R.string.my_user_band_purchased_contents_button),
            textStyle = TextStyle(
                color = WDSExColors.color_ff13131d,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily
            )
        )
        // The button follows the first one with a 4 dp gap. Its top and bottom are linked to the
        // first button's, so it shares that button's vertical position.
        TextButton(
            modifier = Modifier
                .widthIn(min = 69.dp)
                .heightIn(min = 24.dp)
                .constrainAs(purchaseVoucherBtn) {
                    top.linkTo(purchasedContentsBtn.top)
                    start.linkTo(
                        purchasedContentsBtn.end,
                        margin = 4.dp
                    )
                    bottom.linkTo(purchasedContentsBtn.bottom)
                },
            text = stringResource(id = R.string.my_user_band_purchase_voucher_button),
            textStyle = TextStyle(
                color = WDSExColors.color_ff13131d,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily
            )
        )
        // The button is chained after purchaseVoucherBtn in the same way, with a 4 dp gap and the
        // first button's vertical position.
        TextButton(
            modifier = Modifier
                .widthIn(min = 69.dp)
                .heightIn(min = 24.dp)
                .constrainAs(coinCouponBtn) {
                    top.linkTo(purchasedContentsBtn.top)
                    start.linkTo(
                        purchaseVoucherBtn.end,
                        margin = 4.dp
                    )
                    bottom.linkTo(purchasedContentsBtn.bottom)
                },
            text = stringResource(id = R.string.my_user_band_coin_coupon_button),
            textStyle = TextStyle(
                color = WDSExColors.color_ff13131d,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily
            )
        )
        // This is the last button in the row, placed after coinCouponBtn with the same 4 dp gap.
        // The row's total width grows with the label lengths, with at least 4 × 69 + 3 × 4 = 288
        // dp.
        TextButton(
            modifier = Modifier
                .widthIn(min = 69.dp)
                .heightIn(min = 24.dp)
                .constrainAs(eventBtn) {
                    top.linkTo(purchasedContentsBtn.top)
                    start.linkTo(
                        coinCouponBtn.end,
                        margin = 4.dp
                    )
                    bottom.linkTo(purchasedContentsBtn.bottom)
                },
            text = stringResource(id = R.string.my_user_band_event_button),
            textStyle = TextStyle(
                color = WDSExColors.color_ff13131d,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily
            )
        )
        // The line is 750 dp wide and starts at the image's start, which is 120 dp from the parent
        // start. It sits under the button row and 30 dp above the parent's bottom.
        Spacer(
            modifier = Modifier
                .width(750.dp)
                .height(1.dp)
                .background(WDSColors.gray_600)
                .constrainAs(bottomDividerView) {
                    top.linkTo(purchasedContentsBtn.bottom)
                    start.linkTo(profileImg.start)
                    bottom.linkTo(
                        parent.bottom,
                        margin = 30.dp
                    )
                }
        )
    }
}

/**
 * The preview uses sample strings and isNoVoucher = false, so it shows the ticket branch. The
 * domain type keeps its RELEASE default.
 */
@Preview
@Composable
private fun Preview_UserInfoBandViewForLeanback() {
    UserInfoBandViewForLeanback(
        profileNameText = "test",
        profileImageUrl = "https://images.example/meta/image/202311/1700741598735344931.jpg?timestamp=1701149999194",
        ticketTitleText = "ticket",
        ticketDescriptionText = "ticket description",
        isNoVoucher = false
    )
}
