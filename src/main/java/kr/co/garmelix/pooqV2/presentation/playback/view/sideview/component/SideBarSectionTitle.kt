/*
 * Draws the heading text for one side-bar section, filling the width with a small gap above and
 * below.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.sideview.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.priterix.view.controller.resource.QuaraniaTheme

/**
 * Heading of one section of a side bar, above its SideBarItem rows.
 */
@Composable
fun SideBarSectionTitle(
    title: String,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first, then full width and padding. Unselected SideBarItem
    // rows use the same colour, but this text uses the title style.
    Text(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 4.dp),
        text = title,
        color = QuaraniaTheme.colors.darkLabel_accent,
        style = QuaraniaTheme.typography.title_component,
    )
}
