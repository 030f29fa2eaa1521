@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package kr.co.garmelix.pooqV2

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.media3.session.MediaSessionService
import com.quarania.wavveplayer.player.QuaraniaVideoView
import com.quarania.wavveplayer.player.SystemMediaControlService
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/** For the screen tests: the texts a person sees on a screen (its text views and Compose texts), the next screen it opens, the stream its player gets. */

/** The process as it is once the launcher has run (the app sends a screen opened before it back to the launcher). */
fun launcherHasRun() = ReflectionHelpers.setField(RuntimeEnvironment.getApplication(), "introVisited", true)

/**
 * Compose keeps its main-thread dispatchers for the process, while Robolectric clears the main looper's messages and
 * gives a new Choreographer at each test: the frame clock is made anew and the main dispatcher posts its waiting work again.
 */
fun composeClockOfThisTest() {
    ReflectionHelpers.getStaticField<ThreadLocal<*>>(AndroidUiDispatcher::class.java, "currentThread").remove()
    val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    ReflectionHelpers.setField(main, "scheduledTrampolineDispatch", false)
    ReflectionHelpers.setField(main, "scheduledFrameDispatch", false)
    main.dispatch(EmptyCoroutineContext, Runnable {})
}

fun visibleTexts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    // A Compose root measures and lays out its changes when it draws, which a Robolectric window doesn't.
    view is ViewGroup -> (if (view is ViewRootForTest) view.run { measureAndLayoutForTest(); semanticTexts(semanticsOwner.unmergedRootSemanticsNode) } else emptyList()) +
        (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The first view of [type] under [view] that shows (it and the views above it visible) and that [match]es. */
fun <T : View> shownView(view: View, type: Class<T>, match: (T) -> Boolean = { true }): T? = when {
    view.visibility != View.VISIBLE -> null
    type.isInstance(view) && match(type.cast(view)) -> type.cast(view)
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shownView(view.getChildAt(it), type, match) }
    else -> null
}

/** Taps the first innermost clickable Compose node under [view] that holds [text] (or an image so described). */
fun tapComposeText(view: View, text: String): Boolean {
    fun holds(node: SemanticsNode): Boolean = node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text) || node.children.any { holds(it) }
    fun target(node: SemanticsNode): SemanticsNode? =
        node.children.firstNotNullOfOrNull { target(it) } ?: node.takeIf { it.config.contains(SemanticsActions.OnClick) && holds(it) }
    if (view is ViewRootForTest) {
        view.measureAndLayoutForTest()
        target(view.semanticsOwner.unmergedRootSemanticsNode)?.let { return it.config[SemanticsActions.OnClick].action!!() }
    }
    return view is ViewGroup && (0 until view.childCount).any { tapComposeText(view.getChildAt(it), text) }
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

/** Runs the main looper for up to 10 seconds until the app opens a screen that [match]es (among the others it opens). */
fun awaitScreen(app: Application, match: (Intent) -> Boolean): Intent? {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            if (match(next)) return next
        }
        Thread.sleep(30)
    }
    return null
}

/** The player's media session service, bound as a device binds it. */
fun bindPlayerMediaSession() {
    val app = RuntimeEnvironment.getApplication()
    val service = Robolectric.setupService(SystemMediaControlService::class.java)
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, SystemMediaControlService::class.java),
        service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE)))
}

/** Runs the main looper for up to 15 seconds until a player view on the screen holds a stream in its field [streamField]. */
fun <T> awaitStream(activity: Activity, streamField: String): T? {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        activity.window.decorView.videoViews().firstNotNullOfOrNull { ReflectionHelpers.getField<T?>(it, streamField) }?.let { return it }
        Thread.sleep(50)
    }
    return null
}

/** The player views on screen; a Compose root lays out its changes first, as a device's window drawing would. */
private fun View.videoViews(): List<QuaraniaVideoView> = when (this) {
    is QuaraniaVideoView -> listOf(this)
    is ViewGroup -> {
        if (this is ViewRootForTest) measureAndLayoutForTest()
        (0 until childCount).flatMap { getChildAt(it).videoViews() }
    }
    else -> emptyList()
}

/** Where [this] view stands in its window. */
fun View.boxInWindow(): Rect = IntArray(2).also { getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + width, it[1] + height) }

/** Where [this] Compose node stands in its window, in whole pixels. */
fun SemanticsNode.boxInWindow(): Rect = boundsInWindow.let { Rect(it.left.toInt(), it.top.toInt(), it.right.toInt(), it.bottom.toInt()) }

/** The part of [this] view that shows in its window (within the views that clip it). */
fun View.shownBox(): Rect = Rect().also { getGlobalVisibleRect(it) }

/**
 * Whether the window of [view] shows a word in [box] (window coordinates) and the box lies inside the window: white
 * strokes on a dark ground, where a bare placeholder square is one colour. The window draws in NATIVE graphics only.
 */
fun showsAWord(view: View, box: Rect): Boolean {
    val window = view.rootView
    if (box.isEmpty || box.left < 0 || box.top < 0 || box.right > window.width || box.bottom > window.height) return false
    val (white, dark) = whiteAndDarkPixels(view, box)
    return white > 10 && dark > white
}

/** The white pixels (each channel over 224) and the dark ones (each under 128) that the window of [view] draws in [box] (window coordinates, inside the window). */
fun whiteAndDarkPixels(view: View, box: Rect): Pair<Int, Int> {
    val window = view.rootView
    val screen = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
    val pixels = (box.left until box.right).flatMap { x -> (box.top until box.bottom).map { y -> screen.getPixel(x, y) } }
    return pixels.count { minOf(Color.red(it), Color.green(it), Color.blue(it)) > 224 } to pixels.count { maxOf(Color.red(it), Color.green(it), Color.blue(it)) < 128 }
}

/** Whether the shown view [control] shows a word inside its window. */
fun showsAWord(control: View): Boolean = control.isShown && showsAWord(control, control.boxInWindow())

/** Whether the Compose node described as [description] on [activity]'s screen shows a word inside its window. */
fun showsAWord(activity: Activity, description: String): Boolean {
    val node = composeNode(activity.window.decorView) { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(description) } ?: return false
    return showsAWord(activity.window.decorView, node.boxInWindow())
}

/** The tappable Compose nodes under [node] (it among them), in the screen's order: each before the nodes it holds. */
fun clickables(node: SemanticsNode): List<SemanticsNode> =
    listOfNotNull(node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null }) + node.children.flatMap { clickables(it) }

/** The first Compose node on screen under [view], from each Compose root down (a root's own, then those of the views it hosts, as an AndroidView's ComposeView), that [match]es. */
fun composeNode(view: View, match: (SemanticsNode) -> Boolean): SemanticsNode? {
    fun first(node: SemanticsNode): SemanticsNode? = node.takeIf(match) ?: node.children.firstNotNullOfOrNull { first(it) }
    if (view.visibility != View.VISIBLE) return null
    (view as? ViewRootForTest)?.let { root -> root.measureAndLayoutForTest(); first(root.semanticsOwner.unmergedRootSemanticsNode)?.let { return it } }
    return (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeNode(group.getChildAt(it), match) } }
}
