/*
 * Draws a baseball team ranking cell as a tappable dark column. The top is a full-width lighter
 * band with a centered team image loaded through Glide. Below it is a row with the optional rank
 * and a block of titles. Caller-supplied text styles are used when given; otherwise default styles
 * are built from the given font family. The title block is left out when the model has no titles.
 */
package com.quarania.wvuicomponent.view.common.cell.baseball

import android.graphics.drawable.Drawable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.quarania.wvbusiness.definition.celltype.CellTypeTitleMaxLines
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.util.withHttps
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.textDp
import com.quarania.wvuicomponent.view.common.cell.BandCellTitleColumnView

/**
 * The opt-in is needed because GlideImage is an experimental API in Glide's Compose integration.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun BaseballTeamRankBandCellButton(
    modifier: Modifier = Modifier,
    family: FontFamily? = null,
    titleStyle: TextStyle? = null,
    subtitleStyle: TextStyle? = null,
    captionStyle: TextStyle? = null,
    thumbnailBuilder: RequestBuilder<Drawable>? = null,
    titleMaxLines: CellTypeTitleMaxLines,
    model: CellModel,
    actionInteractor: ActionInteractor,
) {
    Column(
        modifier = modifier
            .background(WDSColors.gray_800)
            .clickableWithNoEffect {
                // The handler sits on the outer column, so a tap anywhere in the cell, including
                // on the image, dispatches the same ActionType.OnClick. No model or position is
                // passed with it.
                actionInteractor.action(ActionType.OnClick)
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The gray_700 background fills the full width, so the band spans the cell even when the
        // fitted image is narrower.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(WDSColors.gray_700),
            contentAlignment = Alignment.Center,
        ) {
            // Recomputed whenever the model's thumbnail changes. A null thumbnail passes a null
            // model to GlideImage.
            val imageUrl = remember(model.thumbnail) { model.thumbnail?.withHttps() }
            // The caller's thumbnailBuilder is attached as a Glide thumbnail request, which can be
            // shown while the main image loads. The 10dp vertical padding, together with
            // ContentScale.Fit, sets the band's height around the image.
            GlideImage(
                imageUrl,
                contentDescription = "image_rank_team_thumbnail",
                modifier = Modifier
                    .padding(vertical = 10.dp),
                contentScale = ContentScale.Fit,
            ) { requestBuilder ->
                requestBuilder.thumbnail(thumbnailBuilder)
            }
        }
        // The row has no start padding, so the rank sits flush with the cell's left edge, while
        // the titles keep a 12dp gap from the right edge.
        Row(
            modifier = Modifier
                .padding(
                    end = 12.dp,
                    top = 4.dp,
                    bottom = 1.dp
                )
                .fillMaxWidth()
        ) {
            // A null rank draws nothing here. The weighted title box then takes the whole row
            // width.
            model.rank?.let { text ->
                Text(
                    text = text,
                    color = WDSColors.gray_200,
                    fontSize = 16.textDp(),
                    fontFamily = family,
                    modifier = Modifier
                        .padding(end = 10.dp)
                )
            }

            // With an empty titleList, the row holds only the rank, or nothing at all if the rank
            // is also null.
            if (model.titleList.isNotEmpty()) {
                // weight(1f) gives this box all the width the rank text leaves. For example, a
                // wide rank narrows the space available for the titles.
                Box(
                    modifier = Modifier
                        .background(Color.Transparent)
                        .weight(1f)
                ) {
                    // These styles are remembered without keys. A null style
                    // argument falls back to a 14sp/12sp Gray_200 default in the given family.
                    val titleSpStyle = remember {
                        titleStyle ?: TextStyle(
                            fontSize = 14.sp,
                            color = WDSColors.gray_200,
                            fontFamily = family,
                        )
                    }

                    val subtitleSpStyle = remember {
                        subtitleStyle ?: TextStyle(
                            fontSize = 12.sp,
                            color = WDSColors.gray_200,
                            fontFamily = family,
                        )
                    }
                    val captionSpStyle = remember {
                        captionStyle ?: TextStyle(
                            fontSize = 12.sp,
                            color = WDSColors.gray_200,
                            fontFamily = family,
                        )
                    }

                    // The three styles are handed over by position (first, second and rest),
                    // together with the model's full title list and the caller's max-lines
                    // setting.
                    BandCellTitleColumnView(
                        firstStyle = titleSpStyle,
                        secondStyle = subtitleSpStyle,
                        restStyle = captionSpStyle,
                        titleMaxLines = titleMaxLines,
                        titles = model.titleList,
                    )
                }
            }
        }
    }
}
