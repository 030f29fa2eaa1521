/*
 * Draws the header row of the download list, which switches between a browse mode and an edit
 * mode. The left side shows the delete actions only while editing, and the right side always shows
 * the mode toggle. DownloadEditLayer takes every count, flag and callback from its caller and
 * passes them down unchanged. The two private composables keep no state, so the mode and counts
 * change only when the caller recomposes with new values.
 */
package kr.co.garmelix.pooqV2.presentation.download.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quarania.wvuicomponent.extension.clickableWithNoEffect

import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadTab

/**
 * isAllSelected defaults to true, which keeps the toggle active. A caller that passes false
 * disables the toggle and changes its colour, while the delete actions stay usable.
 */
@Composable
fun DownloadEditLayer(
    modifier: Modifier = Modifier,
    tabType: DownloadTab,
    isEditMode: Boolean,
    deleteSelectedCount: Int,
    deleteExpiredCount: Int,
    deleteAllCount: Int,
    isAllSelected: Boolean = true,
    toggleEditMode: () -> Unit,
    onDeleteSelected: () -> Unit = {},
    onDeleteExpired: () -> Unit = {},
    onDeleteAll: () -> Unit = {},
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = 12.dp,
                vertical = 20.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives this box all the width the toggle text does not use. This pins the
        // toggle to the right edge. Outside edit mode the box is empty but still takes that space,
        // so the toggle stays in the same place in both modes.
        Box(modifier = Modifier.weight(1f)
        , contentAlignment = Alignment.TopStart) {
                if (isEditMode) {
                    // The expired-items action appears only on the STORAGE tab. On any other tab
                    // deleteExpiredCount is still passed down but never shown.
                    EditTextContainer(
                        deleteSelectedCount = deleteSelectedCount
                        , deleteExpiredCount = deleteExpiredCount
                        , deleteAllCount = deleteAllCount
                        , showExpired = tabType == DownloadTab.STORAGE
                        , onDeleteSelected = onDeleteSelected
                        , onDeleteExpired = onDeleteExpired
                        , onDeleteAll = onDeleteAll
                    )
                }
        }
        EditModeControlText(
            isEditMode = isEditMode,
            isAllSelected = isAllSelected,
            onToggle = toggleEditMode
        )
    }
}

/**
 * The label reads str_out while editing and str_edit otherwise. Each tap asks the caller to flip
 * the mode, and the new label shows only after the caller passes a new isEditMode.
 */
@Composable
private fun EditModeControlText(
    isEditMode: Boolean,
    isAllSelected: Boolean = true,
    onToggle: () -> Unit
) {
    Text(
        text = if (isEditMode) stringResource(R.string.str_out) else stringResource(R.string.str_edit),
        modifier = Modifier.clickableWithNoEffect { if(isAllSelected) onToggle() },
        style = TextStyle(
            color = if (isAllSelected) Color(0xFF3887FF) else Color(0xFF5E5E5E),
            fontSize = 14.sp,
            fontWeight = FontWeight(400),
            textAlign = TextAlign.Right,
            lineHeight = 20.sp,
        )
    )
}

@Composable
private fun EditTextContainer(
    deleteSelectedCount: Int,
    deleteExpiredCount: Int,
    deleteAllCount: Int,
    showExpired: Boolean = false,
    onDeleteSelected: () -> Unit = {},
    onDeleteExpired: () -> Unit = {},
    onDeleteAll: () -> Unit = {}
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The text colour dims when the count is 0, but the click handler has no such check. A tap
        // with zero selected items still reaches onDeleteSelected.
        Text(
            text = stringResource(R.string.delete_selected_count, deleteSelectedCount),
            modifier = Modifier.clickableWithNoEffect { onDeleteSelected() },
            style = TextStyle(
                color = if(deleteSelectedCount!=0) Color.White else Color(0xFFA5A5A5),
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                lineHeight = 20.sp,
            )
        )
        // This 1dp by 14dp divider separates the selected action from whatever follows it.
        Spacer(
            modifier = Modifier
                .width(1.dp)
                .height(14.dp)
                .background(Color.White)
        )
        // The expired action and its own trailing divider appear or disappear together. With
        // showExpired false the row reads selected | all, with no empty gap or doubled divider.
        if (showExpired) {
            Text(
                text = stringResource(R.string.delete_expired_count, deleteExpiredCount),
                modifier = Modifier.clickableWithNoEffect { onDeleteExpired() },
                style = TextStyle(
                    color = if(deleteExpiredCount!=0) Color.White else Color(0xFFA5A5A5),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    lineHeight = 20.sp,
                )
            )
            Spacer(
                modifier = Modifier
                    .width(1.dp)
                    .height(14.dp)
                    .background(Color.White)
            )
        }
        // Unlike the other two actions, delete-all keeps the same colour whatever deleteAllCount
        // is. A tap always calls onDeleteAll, even when the count is 0.
        Text(
            text = stringResource(R.string.delete_all_count, deleteAllCount),
            modifier = Modifier.clickableWithNoEffect { onDeleteAll() },
            style = TextStyle(
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                lineHeight = 20.sp,
            )
        )
    }
}
