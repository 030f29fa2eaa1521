package kr.co.garmelix.pooqV2.presentation.download

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.Player
import com.priterix.offline.data.database.dao.download.DownloadDao
import com.priterix.offline.definition.DownloadState
import com.priterix.offline.media.OfflinePlayerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.awaitScreen
import kr.co.garmelix.pooqV2.awaitTexts
import kr.co.garmelix.pooqV2.composeClockOfThisTest
import kr.co.garmelix.pooqV2.launcherHasRun
import kr.co.garmelix.pooqV2.showsAWord
import kr.co.garmelix.pooqV2.tapComposeText
import kr.co.garmelix.pooqV2.visibleTexts
import kr.co.garmelix.pooqV2.presentation.baseball.myteam.MyTeamSettingActivityTest
import kr.co.garmelix.pooqV2.presentation.customview.QualitySelectionDialog
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadUiType
import kr.co.garmelix.pooqV2.presentation.event.EventWebViewActivity
import kr.co.garmelix.pooqV2.presentation.offline.OfflinePlayerActivity
import kr.co.garmelix.pooqV2.presentation.offline.OfflinePlayerViewModel
import kr.co.garmelix.pooqV2.presentation.playback.PlayerActivity
import kr.co.garmelix.pooqV2.presentation.playback.ShadowCastContext
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailButton
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import kr.co.garmelix.pooqV2.presentation.web.QuaraniaJavascriptInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendServer
import java.time.Duration

/** Downloads: episodes downloaded from their detail's download button run to the end, show in the download list and play offline; one that can't be downloaded is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class])
class DownloadContentsActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val dao = DownloadDao.getDao(app)

    private fun <T> await(condition: () -> T?): T? = MyTeamSettingActivityTest.await { condition() }

    /** Empties the offline store that the SDK keeps for the whole process. */
    private fun clearDownloads() = runBlocking(Dispatchers.IO) {
        dao.getAllSync().forEach { dao.delete(it) }
    }

    private fun <T : View> find(view: View, type: Class<T>, match: (T) -> Boolean): T? = when {
        type.isInstance(view) && match(type.cast(view)) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type, match) }
        else -> null
    }

    private fun shows(view: View, text: String) = find(view, TextView::class.java) { it.text.toString() == text } != null

    /** The dialog now showing, answered with its OK button; gives its message. */
    private fun answerDialog(): String {
        val dialog = await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }!!
        val message = dialog.findViewById<TextView>(android.R.id.message)?.text?.toString().orEmpty()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return message
    }

    /** As a person downloads an episode: the player's detail, its download button, the notice's OK, the HD quality. */
    private fun downloadFromDetail(contentId: String) {
        MoveActivityUtils.moveToPlayer(app, "vod", contentId, "y", null, false)
        Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(app).nextStartedActivity).setup().use { player ->
            val download = await {
                find(player.get().window.decorView, DetailButton::class.java) { shows(it, app.getString(R.string.download)) }
            }
            assertNotNull("the detail's download button", download)
            (download!!.getChildAt(0)).performClick()
            answerDialog()
            val quality = await {
                player.get().supportFragmentManager.fragments.filterIsInstance<QualitySelectionDialog>().firstOrNull()?.view
                    ?.let { find(it, TextView::class.java) { row -> row.text.toString() == "HD" } }
            }
            assertNotNull("the quality dialog's HD row", quality)
            // Over the detail, the dialog's title, its cancel (취소) and its rows read, white on its dark ground.
            assertTrue("the quality dialog's words", listOf("화질 선택", "취소", "HD").all { word -> find(quality!!.rootView, TextView::class.java) { it.text.toString() == word }?.let { showsAWord(it) } == true })
            quality!!.performClick()
            // The download runs in the download service until the store records it complete (up to 30 s on a busy machine).
            val done = (1..3).firstNotNullOfOrNull {
                await { runBlocking(Dispatchers.IO) { dao.getById("${contentId}_720p") }?.takeIf { it.downloadState == DownloadState.STATE_COMPLETED.title } }
            }
            assertNotNull("$contentId finished", done)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun downloadsFromTheDetailEndAndPlayOffline() {
        BackendServer.start()
        composeClockOfThisTest()
        MyTeamSettingActivityTest.signIn("viewer@example.com", "viewer1234")
        MyTeamSettingActivityTest.openApp()
        clearDownloads()
        downloadFromDetail("E_001_1")
        downloadFromDetail("E_002_1")

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        MoveActivityUtils.openDownloadContents(host, 100)
        Robolectric.buildActivity(DownloadContentsActivity::class.java, shadowOf(host).nextStartedActivity).setup().use { screen ->
            val list = ViewModelProvider(screen.get())[DownloadContentsV2ViewModel::class.java]
            await { list.state.value.itemList.takeIf { items -> items.size == 2 && items.all { it.downloadUiType == DownloadUiType.COMPLETED } } }
            // Each under its title, with the days left of its 7-day rental.
            val texts = awaitTexts(screen.get(), "1회 푸른 바다의 전설", "1회 주말 요리 교실", "6일 후 만료")
            assertTrue(texts.toString(), texts.containsAll(listOf("1회 푸른 바다의 전설", "1회 주말 요리 교실")))
            assertEquals(texts.toString(), listOf("6일 후 만료", "6일 후 만료"), list.state.value.itemList.map { it.status.description })
            // Each finished item, tapped, opens the offline player on that download.
            for (item in list.state.value.itemList) {
                list.handleEvent(DownloadScreenAction.PlayDownloadedContent(item))
                val opened = awaitScreen(app) { it.component?.className == OfflinePlayerActivity::class.java.name }
                Robolectric.buildActivity(OfflinePlayerActivity::class.java, opened).setup().use { player ->
                    val played = ViewModelProvider(player.get())[OfflinePlayerViewModel::class.java]
                    await { played.contentId.value }
                    assertEquals(item.contentName, played.contentId.value?.contentName)
                    // The player reads the downloaded stream from the offline store and plays.
                    val view = await { visibleTexts(player.get().window.decorView); find(player.get().window.decorView, OfflinePlayerView::class.java) { true } }!!
                    val playing = await { view.getPlayer().player.takeIf { it.playbackState == Player.STATE_READY || it.playbackState == Player.STATE_ENDED } }
                    assertNotNull("${item.contentName}: ${view.getPlayer().player.playerError}", playing)
                }
            }
            // The first one, deleted from its option menu (its option icon, then 파일 삭제), leaves the list, and the list settles: no spinner stays.
            await { tapComposeText(screen.get().window.decorView, "option") }
            await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { tapComposeText(it.window!!.decorView, "파일 삭제") } }
            assertNotNull(list.state.value.toString(), await { list.state.value.takeIf { it.itemList.size == 1 && !it.isLoading } })
        }
        clearDownloads()
    }

    /** A page's download of an episode that can't be downloaded (E_001_3): the backend refuses it, the app shows why and queues nothing. */
    @Test
    fun nonDownloadableEpisodeIsRefused() {
        BackendServer.start()
        MyTeamSettingActivityTest.signIn("viewer@example.com", "viewer1234")
        launcherHasRun()
        clearDownloads()
        MoveActivityUtils.moveToEventList(app, 0)
        Robolectric.buildActivity(EventWebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().use { screen ->
            val page = await { find(screen.get().window.decorView, WebView::class.java) { true }.also { awaitTexts(screen.get()) } }!!
            // What the page's download link calls.
            (shadowOf(page).getJavascriptInterface("Android") as QuaraniaJavascriptInterface)
                .clickDownload("{\"contenttype\":\"vod\",\"contentid\":\"E_001_3\"}")
            assertEquals("다운로드할 수 없는 콘텐츠입니다.", answerDialog())
            assertEquals(emptyList<Any>(), runBlocking(Dispatchers.IO) { dao.getAllSync() })
        }
    }
}
