/*
 * Renders one category label in a lazy top bar row, looked up by index from a fixed category list,
 * and passes the tapped category to the supplied callback.
 */
package com.quarania.home.view.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.quarania.home.utils.getElementModel
import com.quarania.wvbusiness.domain.model.catalog.CategoryModel
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors

/**
 * Holds the list and callback so that a lazy list can call one instance for every index. The list
 * must cover every index passed in.
 */
internal class HomeMainTopBarCategoryItem(
    private val categoryList: List<CategoryModel>,
    private val onMoveToCategory: (CategoryModel) -> Unit
) {
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
    ) {
        // Index must be within categoryList. The category is remembered for this slot and
        // replaced when the list or index changes.
        val category = remember(categoryList, index) { categoryList[index] }

        val name = category.getElementModel("category")?.property?.text

        // When any step of the element lookup yields null, the slot renders nothing and takes no
        // taps.
        name?.let {
            // Keying on both name and code gives the label a new composition identity when either
            // of them changes.
            key(name, category.code) {
                Text(
                    text = it,
                    modifier = Modifier.clickableWithNoEffect(onClick = {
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
