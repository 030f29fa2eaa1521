package com.quarania.search

import android.net.Uri
import android.os.Bundle
import android.widget.ImageView.ScaleType
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.quarania.search.view.SearchEmptyView
import com.quarania.search.viewmodel.TagSearchEntryPath
import com.quarania.wvbusiness.domain.model.multisection.MultiSectionModel
import com.quarania.wvbusiness.domain.model.search.SearchResultModel
import com.quarania.wvbusiness.domain.model.search.TagModel
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.ColorStateList
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.view.common.search.TagButton

// Dark 테마의 회색톤(배경~텍스트) 토큰
val DarkNavy = Color(0xFF101721)
val GrayD20 = Color(0xFF1A2029)
val GrayD30 = Color(0xFF293039)
val GrayD40 = Color(0xFF353B48)
val GrayD50 = Color(0xFF454C58)
val GrayD60 = Color(0xFF5B6270)
val GrayL20 = Color(0xFF757C8A)
val GrayL40 = Color(0xFF9AA3B5)
val GrayL50 = Color(0xFFB6BCCF)

/**
 * 16 / 9f is float division, about 1.78, whereas 16 / 9 would be the integer 1.
 */
val THUMB_WEB_RATIO = 16 / 9f

/**
 * This composable lays out a tag row, an optional re-search action, and then either the results
 * list or an empty message. Which parts appear depends on the entry path read from the bundle and
 * on the section counts in the search result.
 */
@Composable
private fun SearchTagResultFoundation(
    list: List<TagModel>,
    modifier: Modifier,
    bundle: Bundle,
    searchResult: SearchResultModel,
    contentState: LazyListState,
    content: LazyListScope.() -> Unit,
    onReSearchTagClick: () -> Unit = {},
    onTagClick: (TagSearchEntryPath, TagModel) -> Unit,
) {
    // A missing key, or a value of some other type, falls back to TagList, which also turns on the
    // close icons and the re-search row below.
    val entryPath =
        (bundle.getSerializable("entryPath") as? TagSearchEntryPath)
            ?: TagSearchEntryPath.TagList
    Column(modifier = modifier) {
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 16.dp)
        ) {
            // Tags sit in one horizontally scrolling row, and each one is followed by an 8 dp gap,
            // including the last.
            list.forEach { tagModel ->
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(end = 8.dp)
                ) {
                    // Selection is checked per tag against the array stored under
                    // "requestedTagModel". Selected tags get white text and an extra-bold weight,
                    // and the rest stay gray and normal.
                    val tagIsSelected = bundle.getParcelableArray("requestedTagModel").hasRequestedTag(entryPath, tagModel)
                    TagButton(
                        tagText = tagModel.title(entryPath),
                        colorStateList = ColorStateList(if (tagIsSelected) Color.White else WDSColors.gray_200).apply {
                            addState(1, Color.White)
                        },
                        icon = if (entryPath == TagSearchEntryPath.Click) null else R.drawable.icon_20_20_ic_popup_close,
                        textStyle = TextStyle(
                            fontSize = 14.sp,
                            fontWeight = if (tagIsSelected) FontWeight.ExtraBold else FontWeight.Normal,
                        ),
                        onClick = { isSelected -> onTagClick.invoke(entryPath, tagModel) },
                        modifier = Modifier
                    )
                }
            }
        }

        // The re-search row only appears when the screen was opened from the tag list.
        if (entryPath == TagSearchEntryPath.TagList) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 20.dp),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .clickableWithNoEffect { onReSearchTagClick.invoke() },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.icon_16_16_ic_replay),
                        contentDescription = "replay",
                        modifier = Modifier.size(16.dp)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = "태그 재검색",
                        style = TextStyle(
                            color = WDSColors.gray_200,
                            fontSize = 14.sp
                        )
                    )
                }
            }

        }

        val multiSectionList = searchResult.multiSectionListModel?.multiSectionList
        // A null or empty section list shows the same empty message as a zero total, so the
        // caller's content is only laid out when at least one section reports items.
        if (multiSectionList.isNullOrEmpty().not()) {
            // Lists that are present but whose section counts add up to zero still show the empty
            // view. For example, counts 0 and 0 show the message, while counts 0 and 3 show the
            // LazyColumn. The safe call never meets null here, because the outer check already
            // ruled out a null list.
            if (multiSectionList?.sumOf { it.count } == 0) {
                SearchEmptyView(
                    message = stringResource(id = R.string.search_tag_empty_message),
                    modifier = Modifier
                        .padding(top = 60.dp)
                        .fillMaxWidth()
                )
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = contentState,
                    content = { content() }
                )
            }
        } else {
            SearchEmptyView(
                message = stringResource(id = R.string.search_tag_empty_message),
                modifier = Modifier
                    .padding(top = 60.dp)
                    .fillMaxWidth()
            )
        }
    }
}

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

@Composable
fun SearchTagMultiSectionResultFoundation2View(
    model: MultiSectionModel,
    isLastSection: Boolean,
    channelClick: (ItemListModel) -> Unit,
    imageUrl: String?,
    thumbnailContent: @Composable (modifier: Modifier, item: ItemListModel, size: Int) -> Unit,
    modifier: Modifier = Modifier
) {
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
                        channelClick.invoke(item)
                    },
                model = item,
                imageUrl = imageUrl,
                thumbnailContent = { thumbnailContent.invoke(Modifier, item, 1) }
            )
        }
    )
}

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
