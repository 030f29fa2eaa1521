package kr.co.garmelix.pooqV2.presentation.playback.view.sideview.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.priterix.view.controller.resource.QuaraniaTheme
import com.quarania.wvuicomponent.extension.clickableWithNoEffect

/**
 * One choice row of a side bar (subtitle, audio or speed). The selected row takes the theme's
 * selection colour; a tap calls onClick.
 */
@Composable
fun SideBarItem(
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Text(
        modifier = modifier
            .fillMaxWidth()
            .clickableWithNoEffect { onClick() }
            .padding(vertical = 12.dp),
        text = text,
        color = if (isSelected) QuaraniaTheme.colors.item_selected else QuaraniaTheme.colors.darkLabel_accent,
        style = QuaraniaTheme.typography.button_component,
    )
}
