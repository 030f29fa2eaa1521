/*
 * Draws a wrapping row of content-rating badges from a GradeInfoModel, one badge for each of its
 * seven category fields that is not null, in the fixed order subject, sex, violence, dialogue,
 * horror, drug, imitation. Each badge is a category icon, and beneath it a label that
 * getGradeLevelText derives from the field's numeric string code. The caller's text style
 * parameters reach every label, and the caller's modifier reaches every icon. A field whose code
 * has no label still shows its icon, only without text.
 */
package com.quarania.wvuicomponent.view.common.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.quarania.wvbusiness.domain.model.content.GradeInfoModel
import com.quarania.wvuicomponent.R
import kotlin.text.toIntOrNull

/**
 * FlowRow belongs to the experimental layout API, so the opt-in is needed for this function to
 * compile.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun GradeInfoView(modifier : Modifier,
                            gradeInfoModel : GradeInfoModel,
                            fontSize: TextUnit = TextUnit.Unspecified,
                            color: Color = Color.White,
                            fontStyle: FontStyle? = null,
                            fontWeight: FontWeight? = null,
                            fontFamily: FontFamily? = null,
                            lineHeight: TextUnit = TextUnit.Unspecified
) {
    // FlowRow places the badges left to right from the start edge and moves to a new line when the
    // width runs out, so the number of badges per line depends on the available width.
    FlowRow(
        horizontalArrangement = Arrangement.Start,
        verticalArrangement   = Arrangement.Top
    ){
        // A null category is skipped entirely and leaves no gap, so the remaining badges close up
        // in the same order.
        gradeInfoModel.subject?.let {
            // The label depends only on the code string, so categories with the same code get the
            // same text, e.g. subject "2" and horror "2".
            val gradeText = getGradeLevelText(it)

            // The 24dp end and bottom padding spaces badges apart both within a line and between
            // wrapped lines. wrapContentWidth keeps each badge as wide as its wider child, and the
            // icon and label are centred on each other.
            Column(
                modifier = Modifier
                    .padding(start = 0.dp, end = 24.dp, top = 0.dp, bottom = 24.dp)
                    .wrapContentWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The modifier parameter is applied here rather than to the FlowRow, so a size set
                // by the caller sizes every icon alike. The label doubles as the content
                // description.
                Image(painter = painterResource(id = R.drawable.ico_rating_content_theme ),
                    contentDescription = gradeText,
                    modifier = modifier
                )
                // For an unrecognised code the label is empty, so both the spacer and the text are
                // left out and the badge is just the icon.
                if (gradeText.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = gradeText,
                        color = color,
                        fontSize = fontSize,
                        fontStyle = fontStyle,
                        fontWeight = fontWeight,
                        fontFamily = fontFamily,
                        lineHeight = lineHeight
                    )
                }
            }
        }

        // Same layout as the subject badge, with the sexuality icon.
        gradeInfoModel.sex?.let {
            val gradeText = getGradeLevelText(it)
            Column(
                modifier = Modifier
                    .padding(start = 0.dp, end = 24.dp, top = 0.dp, bottom = 24.dp)
                    .wrapContentWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ico_rating_content_sexuality),
                    contentDescription = gradeText,
                    modifier = modifier
                )
                if (gradeText.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = gradeText,
                        color = color,
                        fontSize = fontSize,
                        fontStyle = fontStyle,
                        fontWeight = fontWeight,
                        fontFamily = fontFamily,
                        lineHeight = lineHeight
                    )
                }
            }

        }

        // Same layout as the subject badge, with the violence icon.
        gradeInfoModel.violence?.let {
            val gradeText = getGradeLevelText(it)

            Column(
                modifier = Modifier
                    .padding(start = 0.dp, end = 24.dp, top = 0.dp, bottom = 24.dp)
                    .wrapContentWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(painter = painterResource(id = R.drawable.ico_rating_content_violence),
                    contentDescription = gradeText,
                    modifier = modifier
                )
                if (gradeText.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = gradeText,
                        color = color,
                        fontSize = fontSize,
                        fontStyle = fontStyle,
                        fontWeight = fontWeight,
                        fontFamily = fontFamily,
                        lineHeight = lineHeight
                    )
                }
            }
        }

        // Same layout as the subject badge, with the dialogue icon.
        gradeInfoModel.dialogue?.let {
            val gradeText = getGradeLevelText(it)

            Column(
                modifier = Modifier
                    .padding(start = 0.dp, end = 24.dp, top = 0.dp, bottom = 24.dp)
                    .wrapContentWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(painter = painterResource(id = R.drawable.ico_rating_content_dialogue),
                    contentDescription = gradeText,
                    modifier = modifier
                )
                if (gradeText.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = gradeText,
                        color = color,
                        fontSize = fontSize,
                        fontStyle = fontStyle,
                        fontWeight = fontWeight,
                        fontFamily = fontFamily,
                        lineHeight = lineHeight
                    )
                }
            }
        }

        // Same layout as the subject badge, with the horror icon.
        gradeInfoModel.horror?.let {
            val gradeText = getGradeLevelText(it)

            Column(
                modifier = Modifier
                    .padding(start = 0.dp, end = 24.dp, top = 0.dp, bottom = 24.dp)
                    .wrapContentWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(painter = painterResource(id = R.drawable.ico_rating_content_horror),
                    contentDescription = gradeText,
                    modifier = modifier
                )
                if (gradeText.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = gradeText,
                        color = color,
                        fontSize = fontSize,
                        fontStyle = fontStyle,
                        fontWeight = fontWeight,
                        fontFamily = fontFamily,
                        lineHeight = lineHeight
                    )
                }
            }
        }

        // Same layout as the subject badge, with the drug icon.
        gradeInfoModel.drug?.let {
            val gradeText = getGradeLevelText(it)
            Column(
                modifier = Modifier
                    .padding(start = 0.dp, end = 24.dp, top = 0.dp, bottom = 24.dp)
                    .wrapContentWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(painter = painterResource(id = R.drawable.ico_rating_content_drug),
                    contentDescription = gradeText,
                    modifier = modifier
                )
                if (gradeText.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = gradeText,
                        color = color,
                        fontSize = fontSize,
                        fontStyle = fontStyle,
                        fontWeight = fontWeight,
                        fontFamily = fontFamily,
                        lineHeight = lineHeight
                    )
                }
            }
        }

        // Same layout as the subject badge, with the imitation icon, and it is always placed last
        // when present.
        gradeInfoModel.imitation?.let {
            val gradeText = getGradeLevelText(it)

            Column(
                modifier = Modifier
                    .padding(start = 0.dp, end = 24.dp, top = 0.dp, bottom = 24.dp)
                    .wrapContentWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(painter = painterResource(id = R.drawable.ico_rating_content_imitation),
                    contentDescription = gradeText,
                    modifier = modifier
                )
                if (gradeText.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = gradeText,
                        color = color,
                        fontSize = fontSize,
                        fontStyle = fontStyle,
                        fontWeight = fontWeight,
                        fontFamily = fontFamily,
                        lineHeight = lineHeight
                    )
                }
            }
        }

    }
}

/**
 * Maps a category code string to the fixed Korean label shown under a badge, returning an empty
 * string when the code has no label. It is private to this file and is called once for each
 * non-null category.
 */
private fun getGradeLevelText(grade: String) : String {
    // toIntOrNull yields null for text that is not a plain integer, including blanks, surrounding
    // spaces such as " 3", or values beyond Int range. The fallback 0 matches no branch, so all of
    // these end in the empty label, e.g. "abc" to null to 0 to "".
    return when (grade.toIntOrNull() ?: 0) {
        // Codes 1 to 5 form one ordered scale of five labels, e.g. "4" parses to 4 and gives the
        // fourth label of that scale.
        1 -> "낮음"
        2 -> "보통"
        3 -> "다소 높음"
        4 -> "높음"
        5 -> "매우 높음"
        // Codes 11 to 15 form a second set of labels, separate from 1 to 5. The code number is not
        // the number in the label: "13" gives "15세", while "12" gives "12세". Codes 6 to 10, 0,
        // negatives, and anything above 15 fall to the empty label.
        11 -> "전체"
        12 -> "12세"
        13 -> "15세"
        14 -> "청불"
        15 -> "제한"
        else -> ""
    }
}
