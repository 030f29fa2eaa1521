/*
 * Renders one tappable category label in a lazy top bar row, as the unpadded variant does, and
 * adds 12dp of outer padding at the row's two ends. This keeps the first and last labels away from
 * the edges.
 */
package com.quarania.home.view.home

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quarania.home.utils.getElementModel
import com.quarania.wvbusiness.domain.model.catalog.CategoryModel
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors

internal class HomeMainTopBarPaddedCategoryItem(
    private val categoryList: List<CategoryModel>,
    private val onMoveToCategory: (CategoryModel) -> Unit
) {
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
    ) {
        // Index must be within categoryList. The category is remembered per list and index, so
        // later changes to the list or index replace it.
        val category = remember(categoryList, index) { categoryList[index] }

        // A null anywhere in the lookup chain leaves the slot empty, so its end padding is not
        // drawn either.
        val name = category.getElementModel("category")?.property?.text

        name?.let {
            // Name and code together key the label, so a change to either one resets its
            // composition identity.
            key(name, category.code) {
                // In a five-item list, index 0 gets 12dp start and 0dp end, and index 4 gets 0dp
                // start and 12dp end. A single-item list gets 12dp on both sides.
                Text(
                    text = it,
                    modifier = Modifier
                        .padding(start = if (index == 0) 12.dp else 0.dp, end = if (index == categoryList.lastIndex) 12.dp else 0.dp)
                        .clickableWithNoEffect(onClick = {
                            onMoveToCategory(category)
                        }),
                    style = TextStyle(
                        color = WDSColors.gray_200,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(400),
                        lineHeight = 24.sp,
                    ),
                )
            }
        }
    }
}
