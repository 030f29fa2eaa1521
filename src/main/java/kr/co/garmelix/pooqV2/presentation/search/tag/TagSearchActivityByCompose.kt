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
import com.quarania.wvbusiness.domain.model.search.TagModel
import kr.co.garmelix.pooqV2.R
import lj.Analytics
import oc.ActivityTheme
import v8.getParcelableArrayListCompat
import y8.TagSearch

class TagSearchActivityByCompose: ComponentActivity() {
    override fun finish() {
        super.finish()
        // Passing 0, 0 after super.finish() turns off the exit animation for this screen.
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_right, R.anim.hold)

        setContent {
            ActivityTheme(this) {
                // Without an "args" bundle the screen opens with tag 0 and an empty list. A
                // missing "tagList" also falls back to an empty list.
                var tag = 0
                var tagList = arrayListOf<TagModel>()
                intent?.getBundleExtra("args")?.let { param ->
                    tag = param.getInt("tagId")
                    tagList = param.getParcelableArrayListCompat(
                        "tagList",
                        TagModel::class.java
                    ) ?: arrayListOf()
                }

                TagSearch(
                    modifier = Modifier
                        .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                        .fillMaxSize(),
                    activity = this@TagSearchActivityByCompose,
                    tag = tag,
                    tagList = tagList,
                    onTagSearchResult = { tabIndex, tagList ->
                        Analytics.instance().sendLog("ACTION_SEARCH_NAVIGATE_TO_TAG_RESULT")
                        Intent().apply {
                            putExtra("tagTabIdx", tabIndex)
                            // putParcelableArrayListExtra only accepts an ArrayList, so the tags
                            // are copied into one.
                            putParcelableArrayListExtra("tags", ArrayList<TagModel>(tagList))
                        }.also {
                            // The result must be set before finish() so the calling screen
                            // receives the tab index and tags along with RESULT_OK.
                            setResult(RESULT_OK, it)
                            finish()
                        }
                    },
                    onBack = {
                        finish()
                    }
                )
            }
        }
    }
}
