/*
 * Hosts the tag search screen in Compose: it slides in from the right, and its content is
 * SearchContent, which reads this activity's intent and finishes it.
 */
package kr.co.garmelix.pooqV2.presentation.search

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.quarania.wvuicomponent.view.common.ComposeViewToSupportAndroidActivity
import kr.co.garmelix.pooqV2.R

class TagSearchActivityByCompose : ComponentActivity() {

    override fun finish() {
        super.finish()
        // Zero animations turn off the exit transition on every finish.
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_right, R.anim.hold)
        setContent {
            ComposeViewToSupportAndroidActivity(this) {
                SearchContent(this).composeContent()
            }
        }
    }

}
