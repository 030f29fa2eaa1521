/*
 * Renders the metadata area of a movie detail list item: a group-selection dialog with its opening
 * button, an action button chosen from the detail model and current permission, a permission
 * notice, an optional viewing seek bar and the synopsis. Clicks leave through the constructor
 * callbacks, and a remembered Boolean state is shared by the dialog and its button to control
 * visibility.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarania.domain.model.detail.MovieDetailModel
import com.quarania.domain.model.permission.ContentPermission
import kr.co.garmelix.pooqV2.presentation.detail.ui.hasNotice
import kr.co.garmelix.pooqV2.presentation.detail.ui.resolveMovieActionButton
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils

internal class MetaAreaItemContent2(
    private val model: MovieDetailModel,
    private val onGroupSelected: (String) -> Unit,
    private val fragment: DetailMovieBottomSheetFragment,
    private val onSynopsisClick: () -> Unit,
    private val onActionClick: (String) -> Unit,
    private val permissionState: State<ContentPermission>,
) {
    @Composable
    fun LazyItemScope.drawItem() {
        // Remembered across recompositions so the dialog keeps its open or closed state; it starts
        // hidden.
        val showDialogState = remember {
            mutableStateOf(false)
        }

        // The dialog is composed whenever groups exist, but the button that opens it below needs
        // at least two groups, so a single group never shows it.
        if (model.movieGroup.list.isNotEmpty()) {
            MovieGroupListDialog(
                showDialogState,
                model.movieId,
                model.movieGroup.list,
                onGroupSelected
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        val paddingModifier = Modifier.padding(start = 12.dp, end = 12.dp)

        Column(
            modifier = paddingModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (model.movieGroup.list.size > 1) {
                DialogButton(showDialogState, model.landingButtonText)
            }

            // Type and label come from one call on the model and the permission read from state,
            // so both update together when the permission changes.
            val (actionButtonType, actionButtonText) =
                resolveMovieActionButton(
                    detailModel = model,
                    permission = DetailMovieBottomSheetFragment.getPermission(permissionState)
                )

            ActionButton(
                actionButtonType,
                actionButtonText
            ) { type -> onActionClick(type.name) }
            val permission = DetailMovieBottomSheetFragment.getPermission(permissionState)
            ContentPermissionNoticeComponent(
                contentPermission = permission,
                modifier = Modifier.padding(top = if (DetailMovieBottomSheetFragment.getPermission(permissionState).hasNotice()) 16.dp else 0.dp),
                onClickToMoveNoticeDetail = remember(fragment) {
                    { deviceId: String ->
                        fragment.context?.let { context ->
                            MoveActivityUtils.openDeviceDetail(context, deviceId)
                        }
                    }
                }
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        // Whether the seek bar appears is decided by the model from the view ratio and the
        // fragment's adult flag.
        if (model.isShowSeekBar(
                model.getViewRatioToFloat(),
                DetailMovieBottomSheetFragment.isAdultFlag(
                    fragment
                )
            )
        ) {
            ContentsDetailSeekBar(
                paddingModifier,
                model.getViewRatioToFloat(),
                model.viewRemainTimeMinute
            )
        }

        ContentsDetailSynopsis(
            paddingModifier,
            model.synopsis,
            onClick = onSynopsisClick
        )
    }
}
