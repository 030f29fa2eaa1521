package kr.co.garmelix.pooqV2.presentation.clip.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.quarania.wvuicomponent.resource.PainterStateList
import com.quarania.wvuicomponent.view.common.ImageButton
import kr.co.garmelix.pooqV2.presentation.clip.logger.ClickLogger

/**
 * An icon button of the clip player controller, drawn from the painter list with no click
 * effect. A ClickLogger, when given, is what a click runs, so its log goes out with the action.
 */
@Composable
fun ClipIconButton(
    modifier: Modifier = Modifier,
    painterList: PainterStateList,
    onClick: () -> Unit = {},
    clickLogger: ClickLogger? = null,
) {
    ImageButton(
        modifier = modifier,
        painters = painterList,
        onClick = clickLogger ?: onClick,
    )
}
