/*
 * Draws one calendar-band cell for a baseball game: away team logo and name on the left, a centre
 * block of title and score board, home team on the right, and an optional watch/reserve button at
 * the end. The top composable takes every nullable field from the CellModel and replaces it with
 * an empty value, an empty team or BaseballGameStatus.NONE. It then passes plain values to two
 * private helpers. The same gameStatus decides three things: whether a tap fires
 * ActionType.OnClick, which block BaseballScoreBoardView shows, and whether WatchBaseballButton
 * appears and what label it carries.
 */
package com.quarania.wvuicomponent.view.common.cell.baseball

import android.graphics.drawable.Drawable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.quarania.wvbusiness.definition.BaseballGameStatus
import com.quarania.wvbusiness.domain.model.common.BaseballTeamInfoModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.util.withHttps
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.resource.color.WDSExColors
import com.quarania.wvuicomponent.util.textDp

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun BaseballListCalendarBandCellButton(
    modifier : Modifier = Modifier,
    family : FontFamily? = null,
    thumbnail : RequestBuilder<Drawable>? = null,
    model : CellModel,
    actionInteractor : ActionInteractor
){
    // Keyed on the field it reads, so a different model reaching this call site recomputes it. The
    // other remembered values below behave the same way.
    val gameStatus = remember(model.gameStatus) { model.gameStatus ?: BaseballGameStatus.NONE }

    // Padding comes before background and clickableWithNoEffect in the modifier chain. So the
    // gray_800 fill and the tap area cover only the inner area, and the 15/7/10/7 dp margin stays
    // unfilled and does not respond to taps.
    Row (
        modifier = modifier
            .padding(start = 15.dp, top = 7.dp, end = 10.dp, bottom = 7.dp)
            .background(WDSColors.gray_800)
            .clickableWithNoEffect {
                // Only games that are playing or already played can be opened
                when (gameStatus) {
                    BaseballGameStatus.LIVE, BaseballGameStatus.END, BaseballGameStatus.SUSPENDED -> actionInteractor.action(ActionType.OnClick)
                    else -> {}
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ){
        // weight(1f) gives this row all the width the trailing button leaves. When
        // WatchBaseballButton draws nothing, the teams spread across the whole cell. SpaceBetween
        // pins the away column to the left edge and the home column to the right, with the score
        // column between them.
        Row (
            modifier = Modifier
                .weight(1f),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ){
            Column (
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ){
                // A missing away team or missing image falls back to an empty string, so
                // GlideImage always receives a non-null model. The caller's thumbnail request is
                // attached to every load.
                val imageUrl = remember(model.away) { model.away?.teamImage?.withHttps() ?: "" }

                GlideImage(
                    model = imageUrl,
                    contentDescription = "image_icon_away_team_logo",
                    modifier = Modifier.size(38.dp),
                    requestBuilderTransform = { requestBuilder -> requestBuilder.thumbnail(thumbnail) }
                )

                val teamName = remember(model.away) { model.away?.teamName ?: "" }
                Text(
                    text = teamName,
                    fontSize = 12.textDp(),
                    color = Color.White,
                    fontFamily = family
                )
            }

            Column (
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ){
                // titleList must hold at least two entries, because index 0 is the title here and
                // index 1 is the status label below; a shorter list makes the indexing throw. For
                // example, a list of ["A", null] gives the title "A" and an empty label.
                val titleText = remember(model.titleList) { model.titleList[0].text ?: "" }

                Text(
                    text = titleText,
                    modifier = Modifier.padding(bottom = 4.dp),
                    fontSize = 12.textDp(),
                    color = Color.White,
                    fontFamily = family
                )
                // Missing teams become default BaseballTeamInfoModel instances, so the score board
                // always gets non-null teams and only has to handle null fields inside them.
                val home = remember(model.home) { model.home ?: BaseballTeamInfoModel() }
                val away = remember(model.away) { model.away ?: BaseballTeamInfoModel() }
                val statusText = remember(model.titleList) { model.titleList[1].text ?: "" }

                BaseballScoreBoardView(
                    home = home,
                    away = away,
                    family = family,
                    status = gameStatus,
                    label = statusText
                )
            }

            Column (
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ){

                val imageUrl = remember(model.home) { model.home?.teamImage?.withHttps() ?: "" }

                GlideImage(
                    model = imageUrl,
                    contentDescription = "image_icon_home_team_logo",
                    modifier = Modifier.size(38.dp),
                    requestBuilderTransform = { requestBuilder -> requestBuilder.thumbnail(thumbnail) }
                )

                val teamName = remember(model.home) { model.home?.teamName ?: "" }
                Text(
                    text = teamName,
                    fontSize = 12.textDp(),
                    color = Color.White,
                    fontFamily = family
                )
            }
        }

        // The button gets the already defaulted gameStatus, so a null model status reaches it as
        // NONE and the button is hidden.
        WatchBaseballButton(
            status = gameStatus,
            family = family,
            svcId = model.svcId,
            alarmOn = model.alarmOn,
            alarmYn = model.alarmYn,
            recordYn = model.recordYn
        )
    }
}

@Composable
private fun BaseballScoreBoardView(
    home : BaseballTeamInfoModel,
    away : BaseballTeamInfoModel,
    family : FontFamily? = null,
    status : BaseballGameStatus,
    label : String
){
    Row (
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ){
        // PREV shows the two pitchers around the label. LIVE, END and SUSPENDED show the scores.
        // CANCEL shows a fixed notice. Every other status, including NONE, leaves the row empty.
        when (status){
            BaseballGameStatus.PREV -> {
                // The away side is always on the left, matching the away logo column, and a null
                // pitcher shows a fixed fallback text.
                Text(
                    text = away.teamPitcher ?: "미정",
                    fontSize = 14.textDp(),
                    color = Color.White,
                    fontFamily = family
                )
                // The minimum width of 34 dp keeps the two pitcher names apart even when the label
                // is empty.
                Text(
                    text = label,
                    fontSize = 14.textDp(),
                    color = WDSColors.gray_200,
                    modifier = Modifier.widthIn(min = 34.dp),
                    fontFamily = family
                )
                Text(
                    text = home.teamPitcher ?: "미정",
                    fontSize = 14.textDp(),
                    color = Color.White,
                    fontFamily = family
                )
            }
            BaseballGameStatus.LIVE,BaseballGameStatus.END,BaseballGameStatus.SUSPENDED -> {
                // A null score is shown as "0", so a LIVE game with away.teamScore null and
                // home.teamScore "3" reads 0 : 3.
                Text(
                    text = away.teamScore ?: "0",
                    fontSize = 20.textDp(),
                    style = TextStyle(
                        fontSize = 20.textDp(),
                        color = Color.White,
                        fontFamily = family,
                        fontWeight = FontWeight.Bold
                    )
                )
                Text(
                    text = ":",
                    fontSize = 20.textDp(),
                    color = WDSColors.gray_200,
                    modifier = Modifier.widthIn(min = 34.dp),
                    fontFamily = family
                )
                Text(
                    text = home.teamScore ?: "0",
                    style = TextStyle(
                        fontSize = 20.textDp(),
                        color = Color.White,
                        fontFamily = family,
                        fontWeight = FontWeight.Bold,
                    )
                )
            }
            BaseballGameStatus.CANCEL -> {
                // maxLines = 2 stops the notice from growing the cell height beyond two lines.
                Text(
                    text = "해당 경기는 현지 사정으로 취소 되었습니다.",
                    fontSize = 12.textDp(),
                    color = WDSColors.gray_200,
                    modifier = Modifier.widthIn(min = 34.dp),
                    fontFamily = family,
                    maxLines = 2
                )
            }
            else -> {}
        }
    }
}

@Composable
private fun WatchBaseballButton(
    status : BaseballGameStatus,
    family : FontFamily? = null,
    svcId : String? = null,
    alarmOn : Boolean = false,
    alarmYn : Boolean = false,
    recordYn : Boolean = false
){
    // The run block works out three values together and returns them as a Triple that is
    // destructured at once. The defaults, hidden with a gray_200 colour and no text, hold for
    // every status the when does not list, including SUSPENDED, CANCEL and NONE.
    val (isShow,textColor,text) = run {
        var isShow = false
        var textColor = WDSColors.gray_200
        var text = ""

        // The button frame is shown for PREV, LIVE and END even when it has no label
        when (status) {
            BaseballGameStatus.PREV -> {
                isShow = true
                // A PREV game gets a label only when it has a svcId and alarmOn is set. alarmYn
                // then picks the blue label or the gray label. For example, svcId "x", alarmOn
                // true and alarmYn false give the gray label, while an empty svcId leaves the
                // frame blank.
                if (!svcId.isNullOrEmpty() && alarmOn) {
                    if (alarmYn) {
                        textColor = WDSExColors.color_ff3787ff
                        text = "예약 완료"
                    } else {
                        textColor = WDSColors.gray_200
                        text = "예  약"
                    }
                }
            }
            BaseballGameStatus.LIVE -> {
                isShow = true
                // A live game shows its magenta label only when svcId is not null or empty;
                // otherwise the frame stays empty in the default gray.
                if (!svcId.isNullOrEmpty()) {
                    textColor = WDSExColors.color_ffdd0797
                    text = "시  청"
                }
            }
            BaseballGameStatus.END -> {
                isShow = true
                // END checks only recordYn and ignores svcId.
                if (recordYn){
                    textColor = WDSExColors.color_ff1da8ee
                    text = "경기 결과"
                }
            }
            else -> {}
        }

        Triple(isShow,textColor,text)
    }

    if (isShow){
        // padding(start = 20.dp) comes before border, so the border is drawn after the 20 dp gap.
        // The fixed 58×30 dp size keeps the button the same width whether it has a label or not.
        Box(
            modifier = Modifier
                .padding(start = 20.dp)
                .border(
                    width = 1.dp,
                    color = textColor,
                    shape = RoundedCornerShape(15.dp)
                )
                .width(58.dp)
                .height(30.dp),
            contentAlignment = Alignment.Center
        ) {
            // The text colour and the border colour come from the same textColor value, so they
            // always match.
            Text(
                text = text,
                fontSize = 12.textDp(),
                color = textColor,
                fontFamily = family
            )
        }
    }
}
