/*
 * The commerce product band of a detail screen: once its section is loaded, a horizontal row of
 * product cells (image, name, price) inset by the window's padding. Idle and loading sections
 * draw nothing. A tap on a cell goes to onClickItem, whose host does the click logging.
 */
package kr.co.garmelix.pooqV2.presentation.commerce

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.wvbusiness.domain.usecase.setting.GetCurrentDomainTypeUseCase
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.view.common.ThumbnailImageView
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.commerce.model.CommerceCell
import kr.co.garmelix.pooqV2.presentation.commerce.model.CommerceSection
import kr.co.garmelix.pooqV2.utils.log.amplitude.AmplitudeCategory

/**
 * amplitudeCategory names the screen the band is shown on.
 */
@Composable
fun CommerceBand(
    originData: CommerceSection,
    layoutSize: WDSWindowSizeClass,
    amplitudeCategory: AmplitudeCategory,
    onClickItem: (CommerceCell) -> Unit,
) {
    if (originData !is CommerceSection.LoadedState) return
    val primaryColor = Color.White
    val secondaryColor = colorResource(id = R.color.label_secondary)
    val horizontalPadding = layoutSize.windowPadding.calculateLeftPadding(LayoutDirection.Ltr)
    val domainType = GetCurrentDomainTypeUseCase().execute()

    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        contentPadding = PaddingValues(horizontal = horizontalPadding)
    ) {
        itemsIndexed(originData.cells) { _, cell ->
            Column(
                modifier = Modifier
                    .width(120.dp)
                    .clickable { onClickItem(cell) }
            ) {
                ThumbnailImageView(
                    modifier = Modifier.size(120.dp),
                    domainType = domainType,
                    thumbnailUrl = cell.commerceItem.imageUrl.orEmpty()
                )
                Text(text = cell.commerceItem.goodsName, color = primaryColor, fontSize = 13.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
                Text(text = "%,d원".format(cell.commerceItem.price), color = secondaryColor, fontSize = 12.sp)
            }
        }
    }
}
