package kr.co.garmelix.pooqV2.presentation.specialtheme

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quarania.catalog.getCatalogHorizontalPaddingDp
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterItemModel
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.view.common.FilterItem
import com.quarania.wvuicomponent.view.common.LogoImageView
import com.quarania.wvuicomponent.view.common.SpecialThemeSubTabRow

import kr.co.garmelix.pooqV2.R

@Composable
private fun SpecialThemeSubFilterRow(
    windowSizeClass: WDSWindowSizeClass,
    list: List<CatalogFilterItemModel>,
    onClickTag: (tagPosition: Int) -> Unit,
) {
    Row(
        modifier = Modifier
            .padding(horizontal = getCatalogHorizontalPaddingDp(windowSizeClass), vertical = 12.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // index is the position in the full list, so entries without a title are skipped but still
        // count toward the index passed to onClickTag.
        list.forEachIndexed { index, it ->
            it.title?.let {
                Row(
                    modifier = Modifier.weight(1f, fill = false),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    FilterItem(
                        title = it,
                        onClick = { onClickTag(index) }
                    )
                    // The 20dp gap goes after every item except the list's last index, so there is
                    // no gap at the right edge.
                    if (index != list.lastIndex) {
                        Spacer(modifier = Modifier.width(20.dp))
                    }
                }

            }
        }
    }
}

@Composable
private fun SpecialThemeSubTopBar(
    windowSizeClass: WDSWindowSizeClass,
    type: DomainType = DomainType.RELEASE,
    showBackButton: Boolean,
    showLogo: Boolean,
    title: String,
    logoUrl: String,
    selectedTab: String,
    tabs: List<CatalogFilterItemModel> = listOf(),
    filters: List<CatalogFilterItemModel> = listOf(),
    onTabSelected: (Int) -> Unit,
    onFilterSelected: (Int) -> Unit,
    onBackClick: () -> Unit
) {
    // The tabs and filters are inside the showBackButton branch too, so none of this column is
    // drawn when showBackButton is false.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Back Button이 있을때만 Back Button 및 로고를 표시
        if(showBackButton) {
            Box(
                modifier = Modifier
                    .background(WDSColors.gray_800)
                    .padding(horizontal = getCatalogHorizontalPaddingDp(windowSizeClass))
                    .fillMaxWidth()
                    .height(56.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_24_24_ic_gnb_back_w),
                    contentDescription = "",
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.CenterStart)
                        .clickableWithNoEffect {
                            onBackClick()
                        }
                )

                // True means the title text is shown in place of the logo. It starts false, so on
                // the first frame the logo view is composed even when logoUrl is empty, until the
                // effect below runs.
                var visibility by remember { mutableStateOf(false) } // 이미지 로드 실패한 경우 로고를 숨기기 위한 변수
                // Keyed on logoUrl, so a new URL also clears an earlier load failure and gives the
                // logo another try.
                LaunchedEffect(logoUrl) {
                    // logoUrl이 없을 경우 타이틀 표시를 위해 매번 visbility를 결정한다.
                    visibility = logoUrl.isEmpty()
                }

                // When showLogo is false, the center of the bar stays empty, with neither the logo
                // nor the title.
                if(showLogo) {
                    if (!visibility) {
                        LogoImageView(
                            modifier = Modifier
                                .width(78.dp)
                                .height(26.dp)
                                .align(Alignment.Center),
                            type = type,
                            width = 78,
                            url = logoUrl,
                            Alignment.Center,
                            Alignment.Center,
                            convertOption = ImageConvertOption.RESIZE,
                            contentScale = ContentScale.Inside,
                            onError = { visibility = true }
                        )
                    } else {
                        Box(
                            modifier = Modifier.align(Alignment.Center),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = title,
                                style = TextStyle(
                                    color = Color.White,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight(400),
                                    textAlign = TextAlign.Center,
                                    lineHeight = 24.sp
                                ),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                }
            }

            if(tabs.isNotEmpty()) {
                SpecialThemeSubTabRow(
                    modifier = Modifier.fillMaxWidth(),
                    selectedTab = selectedTab,
                    tabs = tabs,
                    onSelect = onTabSelected
                )
            }

            if(filters.isNotEmpty()) {
                SpecialThemeSubFilterRow(
                    windowSizeClass = windowSizeClass,
                    list = filters,
                    onClickTag = onFilterSelected
                )
            } else {
                // Without filters, this 8dp spacer still leaves a gap below the tabs.
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}
