/*
 * Renders a tappable baseball calendar cell made of two parts: a gray scoreboard block with the
 * away row above the home row, and below it a band row with optional titles and an alarm icon.
 * BaseballTeamCalendarBandCellButton reads the CellModel and resolves the game status once. It
 * then passes that status, the shared font family and the thumbnail request to the private
 * BaseballTeamInfoView for each team present. Taps are forwarded to the ActionInteractor: OnClick
 * from the whole cell and OnAlarmClick from the alarm icon.
 */
package com.quarania.wvuicomponent.view.common.cell.baseball

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.compose.GlideImage
import com.quarania.wvbusiness.definition.BaseballGameStatus
import com.quarania.wvbusiness.definition.celltype.CellTypeTitleMaxLines
import com.quarania.wvbusiness.domain.model.common.BaseballTeamInfoModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.util.withHttps
import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.textDp
import com.quarania.wvuicomponent.view.common.cell.BandCellTitleColumnView
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi

/**
 * Null titleStyle or subtitleStyle fall back to built-in gray styles, while titleMaxLines and the
 * title list go unchanged to BandCellTitleColumnView.
 */
@Composable
fun BaseballTeamCalendarBandCellButton(
    modifier: Modifier = Modifier,
    fontFamily: FontFamily? = null,
    titleStyle: TextStyle? = null,
    subtitleStyle: TextStyle? = null,
    titleMaxLines: CellTypeTitleMaxLines,
    thumbnail: RequestBuilder<Drawable>? = null,
    model: CellModel,
    actionInteractor: ActionInteractor,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickableWithNoEffect { actionInteractor.action(ActionType.OnClick) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A missing gameStatus becomes NONE, which is neither PREV nor CANCEL, so each team row
        // then shows its score rather than its pitcher.
        val status = model.gameStatus ?: BaseballGameStatus.NONE
        // The 88dp minimum height keeps the scoreboard block at a fixed minimum size even when one
        // or both teams are null and their rows are skipped.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 88.dp)
                .background(WDSColors.gray_600_0d7),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Away is always laid out above home, and a null team simply produces no row.
            model.away?.let { BaseballTeamInfoView(it, fontFamily, status, thumbnail) }
            model.home?.let { BaseballTeamInfoView(it, fontFamily, status, thumbnail) }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(WDSColors.gray_700_0d7),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With an empty titleList the whole title Box is skipped, so the Row holds at most the
            // alarm icon.
            if (model.titleList.isNotEmpty()) {
                // Styles are resolved once and kept for the lifetime of this composition
                val titleTextStyle = remember {
                    // The default title is 14sp and the default subtitle is 12sp, both in the same
                    // gray and the caller's font family.
                    titleStyle ?: TextStyle(
                        color = WDSColors.gray_200_0d7,
                        fontSize = 14.sp,
                        fontFamily = fontFamily,
                    )
                }
                val subtitleTextStyle = remember {
                    subtitleStyle ?: TextStyle(
                        color = WDSColors.gray_200_0d7,
                        fontSize = 12.sp,
                        fontFamily = fontFamily,
                    )
                }
                // weight(1f) gives the titles all width left over after the fixed 24dp icon and
                // its 15dp end padding, keeping the icon at the row's end.
                Box(
                    modifier = Modifier
                        .background(Color.Transparent)
                        .weight(1f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    BandCellTitleColumnView(
                        modifier = Modifier.padding(8.dp),
                        firstStyle = titleTextStyle,
                        secondStyle = subtitleTextStyle,
                        titleMaxLines = titleMaxLines,
                        titles = model.titleList,
                    )
                }
            }

            // alarmOn decides whether the icon is shown at all, while alarmYn only picks the on or
            // off drawable; keying remember on alarmYn recomputes the resource id when that flag
            // flips.
            if (model.alarmOn) {
                Image(
                    painter = painterResource(
                        remember(model.alarmYn) { if (model.alarmYn) R.drawable.ic_detail_alart_on else R.drawable.ic_detail_alart_off }
                    ),
                    contentDescription = "image_icon_alarm",
                    modifier = Modifier
                        .padding(end = 15.dp)
                        .size(24.dp)
                        .clickableWithNoEffect { actionInteractor.action(ActionType.OnAlarmClick) }
                )
            }
        }
    }
}

/**
 * Draws one team line with the logo and name grouped at the start and a single bold value pushed
 * to the end by SpaceBetween.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun BaseballTeamInfoView(
    model: BaseballTeamInfoModel,
    fontFamily: FontFamily? = null,
    status: BaseballGameStatus,
    thumbnail: RequestBuilder<Drawable>? = null,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null teamImage is loaded as an empty string; otherwise the URL passes through
            // withHttps first, and the caller's thumbnail request is attached to every load.
            GlideImage(
                model = model.teamImage?.withHttps() ?: "",
                contentDescription = "image_icon_away_team",
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(24.dp),
                requestBuilderTransform = { requestBuilder -> requestBuilder.thumbnail(thumbnail) },
            )
            Text(
                text = model.teamName ?: "",
                modifier = Modifier.padding(start = 8.dp),
                color = Color.White,
                fontSize = textDp(16),
                fontFamily = fontFamily,
            )
        }
        Text(
            text = when (status) {
                // Before a game (PREV) or for a cancelled one (CANCEL) the pitcher is shown,
                // otherwise the score; for example a null status that became NONE shows teamScore,
                // and a null value in either field renders as empty text.
                BaseballGameStatus.PREV, BaseballGameStatus.CANCEL -> model.teamPitcher ?: ""
                else -> model.teamScore ?: ""
            },
            style = TextStyle(
                color = Color.White,
                fontSize = textDp(16),
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily,
            ),
            maxLines = 1,
            modifier = Modifier.padding(start = 4.dp, end = 16.dp)
        )
    }
}
