/*
 * Renders a content rating guide as one top-aligned horizontal row: an age icon picked by
 * getAgeIconResourceAndDescription, then an icon for each content descriptor in GradeInfoModel
 * that checkRatingValue accepts, then an optional caption. Every icon is 72dp and is followed by
 * an 8dp spacer, so the order of the blocks below is their on-screen order from left to right. A
 * null model hides all descriptor icons, while the age icon and the caption can still appear.
 */
package com.quarania.wvuicomponent.view.common.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.quarania.wvbusiness.domain.model.content.GradeInfoModel
import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.util.getAgeIconResourceAndDescription

/**
 * 연령 등급 관련 선정 데이터 뷰
 * @param age : 연령
 * @param model : 연령 등급과 관련한 아이콘 데이터
 */

@Composable
fun ContentRatingGuideView(
    modifier: Modifier,
    age: Int,
    model: GradeInfoModel?,
    text: String?,
    textStyle: TextStyle
) {

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // The first argument is true only for a non-null, non-empty text. The returned pair is
        // used as a drawable id (first) and that icon's content description (second).
        val ratingInfo = getAgeIconResourceAndDescription(
            text?.isNotEmpty() ?: false,
            age
        )

        // 연령 아이콘 (NOTICE : 아이콘이 없는 경우는 아이콘을 보여주지 않는다.)
        if (ratingInfo.first != -1 && ratingInfo.first != 0 && ratingInfo.first != 20) {
            // painterResource gets the id directly, so the condition above stops the values -1, 0
            // and 20 from reaching it; for those values neither the age icon nor its spacer is
            // drawn.
            Image(
                painter = painterResource(id = ratingInfo.first),
                contentDescription = ratingInfo.second,
                modifier = Modifier.size(72.dp)
            )

            // Each icon keeps its trailing spacer even when it is the last item, so the icons end
            // with 8dp of empty width even when there is no caption.
            Spacer(Modifier.width(8.dp))
        }

        // 주제/소재
        if (checkRatingValue(model?.subject)) {
            // Every descriptor block follows this pattern. When model is null, model?.subject is
            // null and checkRatingValue returns false, so the block is skipped.
            Image(
                painter = painterResource(id = R.drawable.ico_rating_content_theme),
                contentDescription = "주제/소재",
                modifier = Modifier.size(72.dp)
            )

            Spacer(Modifier.width(8.dp))
        }

        // 성적 묘사
        if (checkRatingValue(model?.sex)) {
            Image(
                painter = painterResource(id = R.drawable.ico_rating_content_sexuality),
                contentDescription = "성적 묘사",
                modifier = Modifier.size(72.dp)
            )

            Spacer(Modifier.width(8.dp))
        }

        // 폭력성
        if (checkRatingValue(model?.violence)) {
            Image(
                painter = painterResource(id = R.drawable.ico_rating_content_violence),
                contentDescription = "폭력성",
                modifier = Modifier.size(72.dp)
            )

            Spacer(Modifier.width(8.dp))
        }

        // 공포
        if (checkRatingValue(model?.horror)) {
            Image(
                painter = painterResource(id = R.drawable.ico_rating_content_horror),
                contentDescription = "공포",
                modifier = Modifier.size(72.dp)
            )

            Spacer(Modifier.width(8.dp))
        }

        // 약물
        if (checkRatingValue(model?.drug)) {
            Image(
                painter = painterResource(id = R.drawable.ico_rating_content_drug),
                contentDescription = "약물",
                modifier = Modifier.size(72.dp)
            )

            Spacer(Modifier.width(8.dp))
        }

        // 대사
        if (checkRatingValue(model?.dialogue)) {
            Image(
                painter = painterResource(id = R.drawable.ico_rating_content_dialogue),
                contentDescription = "대사",
                modifier = Modifier.size(72.dp)
            )

            Spacer(Modifier.width(8.dp))
        }

        // 모방 위험
        if (checkRatingValue(model?.imitation)) {
            Image(
                painter = painterResource(id = R.drawable.ico_rating_content_imitation),
                contentDescription = "모방 위험",
                modifier = Modifier.size(72.dp)
            )

            Spacer(Modifier.width(8.dp))
        }

        // 심의 연령
        text?.let {
            // Only null skips the caption; an empty string still adds this 4dp spacer and an empty
            // Text. After any icon, the gap before the caption is 8dp + 4dp = 12dp.
            Spacer(Modifier.width(4.dp))

            Text(
                text = text,
                style = textStyle
            )
        }
    }
}

/**
 * Returns true for any non-empty grade except the exact string "0". For example, null, "" and "0"
 * give false, while "1" and "00" give true.
 */
private fun checkRatingValue(grade: String?): Boolean {
    return grade != null && grade.isNotEmpty() && grade != "0"
}
