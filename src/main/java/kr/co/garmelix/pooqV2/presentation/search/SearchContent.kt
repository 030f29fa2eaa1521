/*
 * Reads tag-search arguments from the hosting activity's intent, shows the tag picker, and hands
 * the chosen tags back. composeContent pulls "tagId" and "tagList" out of the "args" bundle and
 * passes them to SearchTagView, using the activity as ViewModelStoreOwner. Completing a selection
 * goes to onClickThumbnailToSearchResult, which posts a bus event, sets an OK result and finishes.
 * Back only finishes.
 */
package kr.co.garmelix.pooqV2.presentation.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarania.search.extension.getSDKParcelableArrayList
import com.quarania.search.view.SearchTagView
import com.quarania.wvbusiness.domain.model.search.TagModel
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import kr.co.garmelix.pooqV2.utils.eventbus.BusProvider

class SearchContent(private val activity: TagSearchActivityByCompose) {

    @Composable
    fun composeContent() {
        val intent: Intent? = activity.intent
        val tagId: Int
        val tags: List<TagModel>

        // A missing bundle or a missing list both fall back to tagId 0 and an empty list, so the
        // view always gets non-null arguments.
        val bundle: Bundle? = intent?.getBundleExtra("args")
        if (bundle != null) {
            tagId = bundle.getInt("tagId", 0)
            val tagList = bundle.getSDKParcelableArrayList("tagList", TagModel::class.java)
            tags = tagList ?: arrayListOf()
        } else {
            tagId = 0
            tags = arrayListOf()
        }

        // The status bar inset is read here but not applied to the layout
        WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

        // Top padding is 0.dp, so the picker fills the screen from its top edge.
        SearchTagView(
            modifier = Modifier
                .padding(top = 0.dp)
                .fillMaxSize(),
            viewModelStoreOwner = activity,
            currentPosition = tagId,
            selectedTags = tags,
            onCompleteToSelect = { tagIndex: Int, tagModelList: List<TagModel> ->
                onClickThumbnailToSearchResult(activity, tagIndex, tagModelList)
            },
            onBackPressed = {
                onClickClose(activity)
            },
        )
    }

    /**
     * The caller reads "tagTabIdx" and "tags" from the result. The list is copied into an
     * ArrayList because putParcelableArrayListExtra only accepts ArrayList. Opened by a link, with
     * no caller waiting for the result, the search screen opens on the tags' result.
     */
    private fun onClickThumbnailToSearchResult(activity: TagSearchActivityByCompose, tagIdx: Int, tags: List<TagModel>) {
        if (activity.callingActivity == null) {
            MoveActivityUtils.openSearchWithTags(activity, ArrayList(tags), tagIdx)
        }
        // The event is posted in both cases, whether or not a caller is waiting, and before the
        // activity finishes.
        BusProvider.getBus().post("ACTION_SEARCH_NAVIGATE_TO_TAG_RESULT")
        val intent = Intent()
        intent.putExtra("tagTabIdx", tagIdx)
        intent.putParcelableArrayListExtra("tags", ArrayList(tags))
        // setResult must come before finish, or the caller would not receive the tags.
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    /**
     * No result is set here, so a waiting caller gets RESULT_CANCELED with no data.
     */
    private fun onClickClose(activity: TagSearchActivityByCompose) {
        activity.finish()
    }
}
