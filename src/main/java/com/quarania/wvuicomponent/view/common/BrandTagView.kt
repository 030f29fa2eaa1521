/*
 * Shows one brand tag image, chosen by the first id in the given list and looked up through
 * Brand.getBrandTagImageRes. Nothing is drawn for an empty list or when the lookup gives -1.
 */
package com.quarania.wvuicomponent.view.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.quarania.wvuicomponent.definition.Brand

/**
 * 브랜드 태그 이미지 관련 뷰
 */
@Composable
fun BrandTagView(
    brandTagList: List<String>,
    modifier: Modifier = Modifier,
) {
    // Only the first tag is used; later entries are ignored.
    val brandId = brandTagList.firstOrNull() ?: return
    val resId = Brand.getBrandTagImageRes(brandId)
    // A result of -1 is treated as no image for this id. Returning here means painterResource is
    // never called with it.
    if (resId == -1) return

    val painter = painterResource(id = resId)

    // TopEnd pins the image to the top-right corner when the modifier gives it more room than it
    // needs. The description carries the brand id.
    Image(
        painter = painter,
        contentDescription = "brand_tag_$brandId",
        modifier = modifier,
        alignment = Alignment.TopEnd,
    )
}

@Preview(showBackground = true, backgroundColor = 0xFF1B1B1B)
@Composable
private fun BrandTagViewPreview() {
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Each sample id gets its own single-item list and a 22dp box, so the tags render side by
        // side.
        listOf("original", "HBO", "HBOMAX", "BBC").forEach { brandId ->
            BrandTagView(
                brandTagList = listOf(brandId),
                modifier = Modifier.size(22.dp),
            )
        }
    }
}
