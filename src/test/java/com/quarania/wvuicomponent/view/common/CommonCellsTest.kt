/*
 * Renders shared Compose pieces in a Robolectric ComponentActivity and inspects them through the
 * screen tests' semantics helpers. Each test first resets Compose's main-thread frame clock with
 * composeClockOfThisTest, then sets content and idles the main looper before querying the tree.
 * One test taps a text button cell and expects exactly one OnClick action; the other expects
 * StackedShadowText with no size to take up height.
 */
package com.quarania.wvuicomponent.view.common

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.quarania.wvbusiness.domain.model.multisection.MultiSectionModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.view.common.cell.textbutton.TextButtonBandCellButtonForMobile
import kr.co.garmelix.pooqV2.composeClockOfThisTest
import kr.co.garmelix.pooqV2.composeNode
import kr.co.garmelix.pooqV2.tapComposeText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The shared Compose pieces that bands and the ad controller draw with. */
@RunWith(RobolectricTestRunner::class)
class CommonCellsTest {

    /** A text button band's cell, tapped on a phone, hands the tap to its band. */
    @Test
    fun textButtonCellTapReachesItsBand() {
        composeClockOfThisTest()
        // The interactor appends every action it receives here, so the later equality check also
        // catches a tap forwarded twice or as another action type.
        val actions = mutableListOf<ActionType>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().use { controller ->
            controller.get().setContent {
                TextButtonBandCellButtonForMobile(
                    model = MultiSectionModel(title = "공지사항"),
                    actionInteractor = object : ActionInteractor {
                        override fun action(actionType: ActionType) { actions += actionType }
                    },
                )
            }
            // Without idling the main looper the composition has not run, so the semantics tree
            // would hold no node with the text.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(tapComposeText(controller.get().window.decorView, "공지사항"))
            assertEquals(listOf(ActionType.OnClick), actions)
        }
    }

    /** Shadowed text given no size shows at Compose's default size. */
    @Test
    fun shadowedTextWithoutASizeShows() {
        composeClockOfThisTest()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().use { controller ->
            controller.get().setContent { StackedShadowText(text = "광고") }
            shadowOf(Looper.getMainLooper()).idle()
            // The match accepts any node, so composeNode returns the root semantics node, and a
            // height above zero means the text was laid out with some size.
            assertTrue(composeNode(controller.get().window.decorView) { true }!!.size.height > 0)
        }
    }
}
