/*
 * Draws one mobile band cell for the MyView list: a rounded landscape thumbnail card above a row
 * holding the titles and an optional CTA icon. The caller supplies a CellModel, which feeds the
 * thumbnail, the title list and the CTA lookup. It also supplies an ActionInteractor that receives
 * every click. The thumbnail area and the title row are separate click targets that report
 * different action types, while a long press on either reports the same OnLongClick. No state is
 * kept here except the remembered alternate text style.
 */
package com.quarania.wvuicomponent.view.common.cell.myview

import android.graphics.drawable.Drawable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.bumptech.glide.RequestBuilder
import com.quarania.wvbusiness.definition.CtaIconType
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.CellTypeTitleMaxLines
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.TitleModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.definition.RatioType
import com.quarania.wvuicomponent.extension.combinedClickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.textDp
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.view.common.CtaIconView
import com.quarania.wvuicomponent.view.common.cell.BandCellTitleColumnView

/**
 * MyView BandCell (전용 Thumbnail, 타이틀 및 CTA 아이콘 영역)
 *
 * @property modifier 적용 대상 modifier
 * @property domainType DomainType (Default : DomainType.RELEASE)
 * @property fixedThumbnailImageSize Default는 [DefaultBandFixedThumbnailImageSizeInMobile]
 * @property thumbnailImageConvertOption 이미지 변환 옵션 (Default null)
 * @property isShowPlayWatchingIcon PlayWatchingIconView 보여지는 지 여부 (Default true)
 * @property isNeededToHandleNoYouth 미성년자 바텀시트에 대한 클릭 영역 처리 (Default false)
 * @property fontFamily Text 대표 Font Family (Default null)
 * @property altTextStyle Text Style (Title, SubTitle TextStyle 제외) (Default null)
 * @property titleMaxLines 타이틀 최대 줄 수
 * @property thumbnailPlaceholderRequestBuilder Thumbnail Placeholder (Default null)
 * @property model 적용 대상 model (CellModel)
 * @property actionInteractor 썸네일, 타이틀 영역에 대한 클릭 이벤트 관리 (ActionInteractor)
 */

@Composable
fun MyViewBandCellButtonForMobile(modifier: Modifier = Modifier,
                                  domainType: DomainType = DomainType.RELEASE,
                                  fixedThumbnailImageSize: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
                                  thumbnailImageConvertOption: ImageConvertOption? = null,
                                  isNeededToHandleNoYouth: Boolean = false,
                                  isShowPlayWatchingIcon: Boolean = true,
                                  fontFamily: FontFamily? = null,
                                  altTextStyle: TextStyle? = null,
                                  titleMaxLines: CellTypeTitleMaxLines,
                                  thumbnailPlaceholderRequestBuilder: RequestBuilder<Drawable>? = null,
                              model: CellModel,
                              actionInteractor: ActionInteractor) {

    // The Column stacks the card and the title row top to bottom, left-aligned, over a transparent
    // background, so the caller's modifier alone decides the cell's width and outer spacing.
    Column(modifier = modifier.background(color = Color.Transparent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        // The 8dp rounded shape of the Card clips the thumbnail's corners, and fillMaxWidth makes
        // the card as wide as the Column.
        Card(modifier = Modifier
            .fillMaxWidth()
            ,
            shape = RoundedCornerShape(8.dp)
        ) {
            // A tap anywhere on the thumbnail box sends OnPlayerClick, separate from the
            // OnContentDetailClick sent by the title row below, so the two areas must keep
            // distinct action types.
            Box(modifier = Modifier
                .fillMaxWidth()
                .combinedClickableWithNoEffect(
                    onClick = { actionInteractor.action(actionType = ActionType.OnPlayerClick) },
                    onLongClick = { actionInteractor.action(ActionType.OnLongClick) }),
                contentAlignment = Alignment.TopStart) {
                // Height follows width through the landscape aspect ratio, so the thumbnail scales
                // with the cell's width instead of using a fixed height. The gray_700 background
                // is painted beneath the thumbnail content. Because remember has no keys, the
                // style is captured on first composition, with null becoming a plain TextStyle(),
                // and a different altTextStyle passed on a later recomposition is ignored.
                MyViewThumbnailView(modifier = Modifier.aspectRatio(ratio = RatioType.RATIO_TYPE_LANDSCAPE.ratio)
                    .background(WDSColors.gray_700),
                    type = domainType,
                    showPlayIcon =  isShowPlayWatchingIcon,
                    thumbnailSize = fixedThumbnailImageSize,
                    option = thumbnailImageConvertOption,
                    showNoYouth = isNeededToHandleNoYouth,
                    fontFamily = fontFamily,
                    // 최초 전달된 스타일을 유지
                    altTextStyle = remember { altTextStyle ?: TextStyle() },
                    thumbnailPlaceholderRequestBuilder = thumbnailPlaceholderRequestBuilder,
                    model = model,
                    deviceType = 0
                    )
            }
        }

        // The row sits 4dp in from the start and 4dp below the card, and a tap on it sends
        // OnContentDetailClick. It stays clickable even when it shows no titles and no icon.
        Row(modifier = Modifier
            .padding(start = 4.dp, top = 4.dp)
            .fillMaxWidth()
            .combinedClickableWithNoEffect(
                onClick = { actionInteractor.action(actionType = ActionType.OnContentDetailClick) },
                onLongClick = { actionInteractor.action(ActionType.OnLongClick) }),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {
                // With an empty titleList the title column is skipped, leaving the row with only
                // the CTA icon or with nothing.
                if (model.titleList.isNotEmpty()) {
                    // weight(1F) lets the title column take whatever width the 20dp CTA icon
                    // leaves, which pushes the icon to the end of the row. The 16dp end padding
                    // keeps text off the icon. Both title lines use gray_200 at 14 textDp, and a
                    // null fontFamily leaves the font unset.
                    BandCellTitleColumnView(modifier = Modifier
                        .background(color = Color.Transparent)
                        .padding(end = 16.dp /* 중앙 컬럼에 대한 개별 설정 */)
                        .weight(weight = 1F),
                        firstModifier = Modifier.fillMaxWidth(),
                        secondModifier = Modifier.fillMaxWidth(),
                        firstStyle = TextStyle(color = WDSColors.gray_200,
                            fontSize = 14.textDp(),
                            fontFamily = fontFamily),
                        secondStyle = TextStyle(color = WDSColors.gray_200,
                            fontSize = 14.textDp(),
                            fontFamily = fontFamily),
                        titleMaxLines = titleMaxLines,
                        titles = model.titleList)
                }

            // The icon is drawn only when getOnDetail() returns a value and its cta is non-null.
            // Otherwise the row holds only the titles.
            model.getOnDetail()?.cta?.let { cta: CtaIconType ->
                CtaIconView(
                    modifier = Modifier.size(20.dp),
                    ctaIconType = cta
                )
            }
        }
    }
}

/**
 * The preview relies on the defaults for every optional parameter, so it shows the RELEASE domain,
 * the default mobile thumbnail size and no placeholder.
 */
@Composable
@Preview
private fun Preview_MyViewBandCellButtonForMobile() {
    // The very long first title exercises truncation under the MY_VIEW_BAND title line limit, and
    // the second title fills the second line. progress is passed as the string "0.5".
    MyViewBandCellButtonForMobile(titleMaxLines = MultiSectionCellType.MY_VIEW_BAND.titleMaxLines,
        model = CellModel(thumbnail = "cdn.example/meta/image/202311/1700195555270749600.jpg",
            titleList = listOf(TitleModel(text = "1. 남자친구 준하의 외도@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@"),
                TitleModel("67분 남음")),
            progress = "0.5",
            ),
        actionInteractor = object: ActionInteractor {
            // The action handler is empty, so taps and long presses in the preview do nothing.
            override fun action(actionType: ActionType) {

            }
        })
}
