package kr.co.garmelix.pooqV2.presentation.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import kr.co.garmelix.pooqV2.data.model.serializer.Brand

/**
 * Binding adapters that draw a cell's tags in a ComposeView (ItemCellBandSquareBindingImpl): one text a tag, in a row.
 */
object ComposeBindingAdapters {

    @JvmStatic
    fun bindBrandTags(view: ComposeView, brands: List<Brand>?) {
        bindTags(view, brands?.map { it.value })
    }

    @JvmStatic
    fun bindTags(view: ComposeView, tags: List<String>?) {
        view.setContent {
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                tags.orEmpty().forEach { Text(text = it) }
            }
        }
    }
}
