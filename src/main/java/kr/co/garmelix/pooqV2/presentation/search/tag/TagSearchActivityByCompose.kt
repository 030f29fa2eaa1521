/*
 * Hosts a Compose tag-picking screen and returns the user's choice to its caller. The launching
 * intent's "args" bundle supplies a starting position and preselected tags for SearchTagView. On
 * completion, a bus event is posted, the tab index and tags go back as an OK result, and the
 * activity closes.
 */
package kr.co.garmelix.pooqV2.presentation.search.tag

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.Modifier
import com.quarania.search.extension.getSDKParcelableArrayList
import com.quarania.search.view.SearchTagView
import com.quarania.wvbusiness.domain.model.search.TagModel
import com.quarania.wvuicomponent.view.common.ComposeViewToSupportAndroidActivity
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.utils.eventbus.BusProvider

class TagSearchActivityByCompose: ComponentActivity() {
    /**
     * Passing zero for both animations suppresses the exit transition, so closing by back or by
     * selection has no slide-out.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_right, R.anim.hold)

        setContent {
            ComposeViewToSupportAndroidActivity(this) {
                // These defaults apply when the intent or its bundle is absent: position 0 and no
                // preselected tags. A null list read also falls back to empty.
                var tag = 0
                var tagList = arrayListOf<TagModel>()
                intent?.getBundleExtra("args")?.let { param ->
                    tag = param.getInt("tagId")
                    tagList = param.getSDKParcelableArrayList(
                        "tagList",
                        TagModel::class.java
                    ) ?: arrayListOf()
                }

                SearchTagView(
                    modifier = Modifier
                        .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                        .fillMaxSize(),
                    viewModelStoreOwner = this@TagSearchActivityByCompose,
                    currentPosition = tag,
                    selectedTags = tagList,
                    onCompleteToSelect = { tabIndex, tagList ->
                        BusProvider.getBus().post("ACTION_SEARCH_NAVIGATE_TO_TAG_RESULT")
                        Intent().apply {
                            putExtra("tagTabIdx", tabIndex)
                            // The tags are wrapped in an ArrayList because
                            // putParcelableArrayListExtra takes that concrete type.
                            putParcelableArrayListExtra("tags", ArrayList<TagModel>(tagList))
                        }.also {
                            setResult(RESULT_OK, it)
                            finish()
                        }
                    },
                    onBackPressed = {
                        finish()
                    }
                )
            }
        }
    }
}
