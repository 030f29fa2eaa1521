package kr.co.garmelix.pooqV2.presentation.search

import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler

/**
 * Hides the soft keyboard of the window this token belongs to.
 */
fun IBinder.hideKeyboard(context: Context) {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(this, 0)
}

fun hideKeyboard(view: View) {
    view.windowToken?.hideKeyboard(view.context)
}

/**
 * Opens the screen the cell's navigation event links to. A cell with no link does nothing.
 */
fun FragmentActivity.openCell(cell: CelllistDto) {
    val url = cell.onNavigationEvent?.url
    if (!url.isNullOrEmpty()) {
        DeepLinkHandler.handleCaptvpooqUrl(this, url, false)
    }
}

/**
 * Fills the bundle, making one when there is none yet.
 */
fun Bundle?.putArguments(block: (Bundle) -> Unit): Bundle {
    return (this ?: Bundle()).also(block)
}
