// Tag-section composables of another version, moved out of SearchFoundation.kt: nothing calls them, and the
// MultiSection*4View/2View, ItemListModel, NetworkImage, hdpi and SearchTagList they build on are not in the tree.
package com.quarania.search

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.widget.ImageView.ScaleType
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.core.os.bundleOf
import com.quarania.search.utils.KeyboardShownState
import com.quarania.search.utils.rememberKeyboardShowState
import com.quarania.search.view.SearchEmptyView
import com.quarania.search.viewmodel.TagSearchEntryPath
import com.quarania.wvbusiness.definition.SearchResultType
import com.quarania.wvbusiness.domain.model.common.FilterModel
import com.quarania.wvbusiness.domain.model.common.TitleModel
import com.quarania.wvbusiness.domain.model.multisection.MultiSectionModel
import com.quarania.wvbusiness.domain.model.search.RecommendKeywordModel
import com.quarania.wvbusiness.domain.model.search.SearchResultModel
import com.quarania.wvbusiness.domain.model.search.TagModel
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.ColorStateList
import com.quarania.wvuicomponent.resource.PainterStateList
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.resource.color.WDSExColors
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.view.common.IconSidebarButton
import com.quarania.wvuicomponent.view.common.TotalCountView
import com.quarania.wvuicomponent.view.common.search.TagButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Renders one tag-search section through MultiSectionResultFoundation4View, supplying its header
 * and per-item content. The more button appears only when linkUrl is non-empty. Its tap reports
 * the caller's sectionIndex together with the section label, so the caller can tell which section
 * was opened. Each item tap calls postClickLog on that item. Each thumbnail is drawn by the
 * caller's thumbnailContent, with Modifier.thumbnailSizeForWide(1) as its modifier.
 */
@Composable
fun SearchTagMultiSectionResultFoundation4View(
    model: MultiSectionModel,
    sectionIndex: Int,
    isLastSection: Boolean,
    onMoreClick: (Int, String) -> Unit,
    thumbnailContent: @Composable (modifier: Modifier, item: ItemListModel) -> Unit,
    modifier: Modifier = Modifier
) {
    // A section whose count is zero or less draws nothing at all, not even its header.
    if (model.count > 0) {
        // The header adds the total when the section holds more than it lists. For example, a
        // count of 25 with 10 items gives "label (25)", and a count of 10 with 10 items gives just
        // "label".
        MultiSectionResultFoundation4View(
            model,
            isLastSection = isLastSection,
            headerContent = {
                val title =
                    if (model.count > model.itemList.size) "${model.label} (${model.count})"
                    else model.label
                MultiSectionHeader4View(
                    title = title,
                    showMoreButton = model.linkUrl.isNotEmpty(),
                    onMoreClick = { onMoreClick.invoke(sectionIndex, model.label) }
                )
            },
            itemContent = { item ->
                MultiSectionItem4View(
                    model = item,
                    modifier = Modifier.clickable { item.postClickLog() },
                    childContent = {
                        thumbnailContent.invoke(
                            Modifier.thumbnailSizeForWide(1),
                            item
                        )
                    }
                )
            }
        )
    }
}

/**
 * Renders one tag-search section through MultiSectionResultFoundation2View. Unlike the 4View
 * variant, it has no count check, so the section is composed whatever model.count holds. The same
 * channelClick is handed to the foundation as onChannelClick and is also fired from each item's
 * own tap handler. Every item receives the same imageUrl. thumbnailContent is called with a plain
 * Modifier and a size of 1.
 */
@Composable
fun SearchTagMultiSectionResultFoundation2View(
    model: MultiSectionModel,
    isLastSection: Boolean,
    channelClick: (ItemListModel) -> Unit,
    imageUrl: String?,
    thumbnailContent: @Composable (modifier: Modifier, item: ItemListModel, size: Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // The header shows model.label as it is, so a count larger than the item list never appears in
    // the title here. The more button is shown only when linkUrl is non-empty.
    MultiSectionResultFoundation2View(
        model = model,
        isLastSection = isLastSection,
        onChannelClick = channelClick,
        headerContent = {
            MultiSectionHeader2View(
                title = model.label,
                showMoreButton = model.linkUrl.isNotEmpty(),
                onMoreClick = {}
            )
        },
        itemContent = { item ->
            MultiSectionItem2View(
                modifier = Modifier
                    .clickableWithNoEffect {
                        // The tapped item itself is passed on, so the caller receives the same
                        // ItemListModel the row was built from.
                        channelClick.invoke(item)
                    },
                model = item,
                imageUrl = imageUrl,
                thumbnailContent = { thumbnailContent.invoke(Modifier, item, 1) }
            )
        }
    )
}

/**
 * Draws a network image clipped to rounded corners, with optional content layered over it. In both
 * branches, defaultImage becomes a Uri through Uri.parse on its string form. The three
 * text-overlay arguments are forwarded unchanged to NetworkImage. The isFixedReferenceRatioSize
 * flag picks between a full-size, half-transparent image and one left at its own measured size.
 * The caller's modifier sets the outer box's size and placement, while the images themselves get
 * fresh modifiers.
 */
@Composable
fun RoundImage(
    defaultImage: String?,
    textOverlayImage: Boolean,
    textOverlayText: String,
    textOverlaySize: Int,
    roundedCorner: Dp = hdpi(2.dp),
    rotationAngle: Float = 0f,
    modifier: Modifier = Modifier,
    errorImage: Int? = null,
    isFixedReferenceRatioSize: Boolean? = true,
    content: @Composable() (BoxScope.() -> Unit)? = null
) {
    // The clip rounds the image and any overlay content together. zIndex 0 keeps this box at the
    // default drawing order among its siblings.
    Box(
        modifier = modifier
            .zIndex(0f)
            .clip(RoundedCornerShape(roundedCorner))
    ) {
        // A null flag is treated like true, so only an explicit false takes the second branch.
        if (isFixedReferenceRatioSize != false) {
            // In this branch the image fills the clipped box and is drawn at half opacity.
            NetworkImage(
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(0.5f),
                floatingGradientImageView = false,
                roundImageView = false,
                isWatchPurchased = true,
                textOverlayImage = textOverlayImage,
                textOverlayText = textOverlayText,
                textOverlaySize = textOverlaySize,
                scaleType = ScaleType.CENTER_CROP,
                errorImage = 0,
                imageUrl = Uri.parse(defaultImage.toString()),
                borderColorId = R.color.transparent
            )
        } else {
            // Without fillMaxSize or alpha, this image keeps its own measured size and full
            // opacity. It sits at the top start of the clipped box, which is Box's default
            // alignment.
            NetworkImage(
                modifier = Modifier.background(Color.Red),
                floatingGradientImageView = false,
                textOverlayImage = textOverlayImage,
                textOverlayText = textOverlayText,
                textOverlaySize = textOverlaySize,
                roundImageView = false,
                isWatchPurchased = true,
                scaleType = ScaleType.CENTER_CROP,
                errorImage = 0,
                imageUrl = Uri.parse(defaultImage.toString()),
                borderColorId = R.color.transparent
            )
        }

        // The optional content is drawn after the image, so it sits on top of the image inside the
        // same clipped box.
        content?.invoke(this)
    }
}

/**
 * Stacks three parts in a column: the tag list at the top, a row holding the back button, and a
 * lazy list that fills the height left below them. Tag taps are forwarded to onItemActionSearch
 * with their entry path, but only while listState reports no scroll in progress. The caller owns
 * listState, so the state that drives the lazy list also decides whether tag taps go through. The
 * header lambda supplies every item of the lazy list.
 */
@Composable
private fun SearchTagListResultFoundation(
    tagList: List<TagModel>,
    modifier: Modifier = Modifier,
    bundle: Bundle?,
    searchResultModel: SearchResultModel,
    listState: LazyListState,
    header: (LazyListScope.() -> Unit),
    onBackPressed: () -> Unit,
    onItemActionSearch: (TagSearchEntryPath, TagModel) -> Unit,
) {
    // 목록 스크롤 중에는 태그 선택을 무시
    val isScrolling = listState.isScrollInProgress
    // The no-op click handler consumes taps on the whole column, so they never reach whatever is
    // composed underneath.
    Column(
        modifier = modifier.clickableWithNoEffect {
            // no-op: 클릭 이벤트만 소비
        }
    ) {
        // bundle and searchResultModel are passed through unchanged, and this function reads
        // neither of them itself.
        SearchTagList(
            tagList = tagList,
            bundle = bundle,
            searchResultModel = searchResultModel,
            onTagClick = { path, tag, _ ->
                if (!isScrolling) {
                    // isScrollInProgress is snapshot state, so reading it above recomposes this
                    // function when scrolling starts or stops. The lambda checks the value from
                    // the latest composition. The third callback argument is ignored.
                    onItemActionSearch(path, tag)
                }
            }
        )
        // The full-width box keeps the back icon at its top start, Box's default alignment, on a
        // row of its own between the tags and the list.
        Box(modifier = Modifier.fillMaxWidth()) {
            // size comes before clickable in the chain, so the tappable area is exactly the 24dp
            // icon. A tap calls onBackPressed and nothing else.
            Image(
                modifier = Modifier.size(24.dp)
                    .clickable { onBackPressed() },
                painter = painterResource(id = R.drawable.icon_24_24_ic_gnb_back_w),
                contentDescription = "뒤로가기버튼"
            )
        }
        // In a Column, each child is measured with the height still left, so fillMaxSize here
        // takes only the space remaining below the tag list and the back row.
        Box(modifier = Modifier.fillMaxSize()) {
            // This is the list whose listState drives isScrolling. While it scrolls, taps on the
            // tag list above are dropped.
            LazyColumn(
                state = listState
            ) {
                // header is an extension on LazyListScope, so calling it here runs it with this
                // list as receiver. Every item it adds becomes part of this scrolling list, and if
                // it adds nothing the list stays empty.
                header()
            }
        }
    }
}
