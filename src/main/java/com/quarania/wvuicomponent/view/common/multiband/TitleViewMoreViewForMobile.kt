/*
 * Draws one header row for a multi-section band: the title, a count (search only) and a
 * right-arrow image when the model has a view-more entry. The SEARCH view type draws no
 * background; the other types parse model.bgColor and fall back to transparent.
 * validationCountText decides whether the count appears and which text takes the leftover width.
 * The four previews differ only in view type, count and the isVsbCount flag.
 */
package com.quarania.wvuicomponent.view.common.multiband

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.wvbusiness.definition.MultiSectionViewType
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvbusiness.domain.model.multisection.MultiSectionModel
import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.util.getStyleText
import com.quarania.wvuicomponent.util.parseColor

/*
* 타이틀 및 더보기 텍스트 표시
* 	1, 검색의 경우에는 타이틀과 건수 영역 표시
* */
@Composable
fun TitleViewMoreViewForMobile(
	modifier: Modifier = Modifier,
	viewType: MultiSectionViewType,
	model: MultiSectionModel,
	titleTextStyle: TextStyle? = null,
	countTextStyle: TextStyle? = null,
	onViewMoreClick: () -> Unit = {}
) {
	// Runs on every recomposition, so it logs once per redraw.
	Log.d("TitleView", "bg : ${model?.bgColor}")
	// Padding comes before background, so the 8dp start gap stays uncoloured.
	Row (
		modifier = modifier
			.padding(start = 8.dp)
			.background(color = if (viewType == MultiSectionViewType.SEARCH) Color.Transparent else parseColor(model.bgColor, Color.Transparent))
		,
		verticalAlignment = Alignment.CenterVertically,
		horizontalArrangement = Arrangement.SpaceBetween
	){
		// A null title skips the title text entirely; inside apply, this is the title value.
		model.title?.apply{
			// With a count shown, the title keeps its natural width so the count sits right after
			// it. Otherwise the title takes weight 1 and pushes the arrow to the end.
			Text(
				modifier = if(validationCountText(viewType, model)) Modifier else Modifier.weight(1.0f),
				text = this.getStyleText(),
				style = titleTextStyle ?: TextStyle(
					color = Color.White,
					fontSize = 18.sp,
					fontWeight = FontWeight.Bold
				),
				maxLines = 1,
				overflow = TextOverflow.Ellipsis // TODO. 리스트 사이즈 체크
			)
		}

		// 검색단 개수 표시
		if(validationCountText(viewType, model)){
			// Takes the remaining width after the title, with an 8dp gap before it.
			Text(
				modifier = Modifier
					.weight(1.0f)
					.padding(8.dp, 0.dp, 0.dp, 0.dp),
				text = model.count.toString(),
				style = countTextStyle ?: TextStyle(
					color = Color.White,
					fontSize = 18.sp,
					fontWeight = FontWeight.Bold
				))
		}

		// The arrow appears only when getOnViewMore returns non-null. The click calls the callback
		// without passing that value.
		model.getOnViewMore()?.run {
			Image(
				modifier = Modifier
					.clickableWithNoEffect {
						onViewMoreClick.invoke()
					},
				painter = painterResource(id = R.drawable.ico_right),
				contentDescription = "image_multiband_title_view_ico_right"
			)
		}
	}
}

/**
 * SEARCH with isVsbCount true and count 1 gives true. Count 0, isVsbCount false or a HOME view
 * type gives false.
 */
private fun validationCountText(viewType: MultiSectionViewType, model: MultiSectionModel): Boolean = viewType == MultiSectionViewType.SEARCH && model.isVsbCount && model.count > 0

@Preview
@Composable
private fun Preview_TitleViewMoreViewForMobile_ViewType_HOME(){
	val event = listOf(
		EventModel(
		type = "on-viewmore"
		),
	)
	val model = MultiSectionModel(
		eventList = event.toMutableList(),
		title = "test",
		isVsbCount = true,
		count = 1
	)
	TitleViewMoreViewForMobile(
		viewType = MultiSectionViewType.HOME,
		model = model
	)
}
@Preview
@Composable
private fun Preview_TitleViewMoreViewForMobile_ViewType_Search(){
	val event = listOf(
		EventModel(
		type = "on-viewmore"
		),
	)
	val model = MultiSectionModel(
		eventList = event.toMutableList(),
		title = "test",
		isVsbCount = true,
		count = 1
	)
	TitleViewMoreViewForMobile(
		viewType = MultiSectionViewType.SEARCH,
		model = model
	)
}
/**
 * Count 0 fails the count > 0 check, so only the title and the arrow show.
 */
@Preview
@Composable
private fun Preview_TitleViewMoreViewForMobile_ViewType_Search_no_count(){
	val event = listOf(
		EventModel(
		type = "on-viewmore"
		),
	)
	val model = MultiSectionModel(
		eventList = event.toMutableList(),
		title = "test",
		isVsbCount = true,
		count = 0
	)
	TitleViewMoreViewForMobile(
		viewType = MultiSectionViewType.SEARCH,
		model = model
	)
}
/**
 * isVsbCount false hides the count even though count is 1.
 */
@Preview
@Composable
private fun Preview_TitleViewMoreViewForMobile_ViewType_Search_no_visible(){
	val event = listOf(
		EventModel(
			type = "on-viewmore"
		),
	)
	val model = MultiSectionModel(
		eventList = event.toMutableList(),
		title = "test",
		isVsbCount = false,
		count = 1
	)
	TitleViewMoreViewForMobile(
		viewType = MultiSectionViewType.SEARCH,
		model = model
	)
}
