@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package kr.co.garmelix.pooqV2

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** For the screen tests: the texts a person sees on a screen (its text views and Compose texts), and the next screen it opens. */
fun visibleTexts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    // A Compose root measures and lays out its changes when it draws, which a Robolectric window doesn't.
    view is ViewGroup -> (if (view is ViewRootForTest) view.run { measureAndLayoutForTest(); semanticTexts(semanticsOwner.unmergedRootSemanticsNode) } else emptyList()) +
        (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    else -> emptyList()
}

private fun semanticTexts(node: SemanticsNode): List<String> =
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { semanticTexts(it) }

/** Lets the screen load (its requests run off the main thread, its frames on the main looper) for up to 10 seconds, until it shows [texts]. */
fun awaitTexts(activity: Activity, vararg texts: String): List<String> {
    var seen = emptyList<String>()
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        seen = visibleTexts(activity.window.decorView)
        if (seen.containsAll(texts.toList())) return seen
        Thread.sleep(30)
    }
    return seen
}

/** Runs the main looper for up to 10 seconds until the app opens its next screen. */
fun awaitNextScreen(app: Application): Intent? {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        shadowOf(app).nextStartedActivity?.let { return it }
        Thread.sleep(30)
    }
    return null
}
