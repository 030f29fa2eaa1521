package kr.co.garmelix.pooqV2.presentation.download

import android.os.Looper
import java.time.Duration
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.priterix.offline.data.database.dao.download.DownloadDao
import com.priterix.offline.definition.DownloadState
import com.priterix.offline.definition.Resolution
import com.priterix.offline.domain.model.download.RatingModel
import com.priterix.utils.PlaybackType
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.LoginType
import com.quarania.wvbusiness.domain.usecase.auth.SignInUserUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kr.co.garmelix.pooqV2.awaitScreen
import kr.co.garmelix.pooqV2.awaitTexts
import kr.co.garmelix.pooqV2.composeClockOfThisTest
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadUiType
import kr.co.garmelix.pooqV2.presentation.offline.DownloadListener
import kr.co.garmelix.pooqV2.presentation.offline.DownloadViewModel
import kr.co.garmelix.pooqV2.presentation.offline.OfflinePlayerActivity
import kr.co.garmelix.pooqV2.presentation.offline.OfflinePlayerViewModel
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import standin.backend.BackendServer

/** Downloads: an episode's download, started as a detail screen starts it, enters the offline store and the download list lists it. */
@RunWith(RobolectricTestRunner::class)
class DownloadContentsActivityTest {

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
    }

    /** Empties the offline store that the SDK keeps for the whole process. */
    private fun clearDownloads() = runBlocking(Dispatchers.IO) {
        val dao = DownloadDao.getDao(RuntimeEnvironment.getApplication())
        dao.getAllSync().forEach { dao.delete(it) }
    }

    @Test
    fun aStartedDownloadIsListed() {
        BackendServer.start()
        // The app has been through its start (IntroActivityTest), so its screens are not sent back to the launcher.
        ReflectionHelpers.setField(RuntimeEnvironment.getApplication(), "introVisited", true)
        val signIn = runBlocking { SignInUserUseCase().execute(LoginType.GENERAL, "viewer@example.com", "viewer1234").first() }
        assertTrue(signIn.toString(), signIn is DataResponse.Success)
        val app = RuntimeEnvironment.getApplication()
        clearDownloads()
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val answers = mutableListOf<String>()
        val listener = object : DownloadListener {
            override fun onDownloading() { answers.add("downloading") }
            override fun onDownloadAlreadyExist() { answers.add("exists") }
        }
        // As DownloadMgr does once a quality is picked.
        ViewModelProvider(host)[DownloadViewModel::class.java].startDownload(PlaybackType.VOD, "C01", "K01", "P_001", "E_001_1",
            "1회 낯선 이의 등장", Resolution.SD, "10MB", "", RatingModel(), listener)
        idleUntil { runBlocking { DownloadDao.getDao(app).getById("E_001_1_480p") } != null }
        assertEquals("vod", runBlocking { DownloadDao.getDao(app).getById("E_001_1_480p") }?.contentType)
        // The same episode and quality again, while it is not complete: no second download.
        ViewModelProvider(host)[DownloadViewModel::class.java].startDownload(PlaybackType.VOD, "C01", "K01", "P_001", "E_001_1",
            "1회 낯선 이의 등장", Resolution.SD, "10MB", "", RatingModel(), listener)
        idleUntil { answers.isNotEmpty() }
        assertEquals(listOf("downloading"), answers)

        MoveActivityUtils.openDownloadContents(host, 100)
        Robolectric.buildActivity(DownloadContentsActivity::class.java, shadowOf(host).nextStartedActivity).setup().use { screen ->
            val viewModel = ViewModelProvider(screen.get())[DownloadContentsV2ViewModel::class.java]
            idleUntil { viewModel.state.value.itemList.isNotEmpty() }
            assertEquals(listOf("1회 낯선 이의 등장"), viewModel.state.value.itemList.map { it.contentName })
        }
        clearDownloads()
    }

    /** Offline play: a finished download tapped in the list opens the offline player on that download. */
    @Test
    fun aCompletedDownloadOpensInTheOfflinePlayer() {
        BackendServer.start()
        composeClockOfThisTest()
        ReflectionHelpers.setField(RuntimeEnvironment.getApplication(), "introVisited", true)
        runBlocking { SignInUserUseCase().execute(LoginType.GENERAL, "viewer@example.com", "viewer1234").first() }
        val dao = DownloadDao.getDao(RuntimeEnvironment.getApplication())
        clearDownloads()
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        ViewModelProvider(host)[DownloadViewModel::class.java].startDownload(PlaybackType.VOD, "C01", "K01", "P_001", "E_001_1",
            "1회 낯선 이의 등장", Resolution.SD, "10MB", "", RatingModel(), object : DownloadListener {
                override fun onDownloading() {}
                override fun onDownloadAlreadyExist() {}
            })
        idleUntil { runBlocking { dao.getById("E_001_1_480p") } != null }
        // As the download service records a finished download.
        runBlocking(Dispatchers.IO) { dao.update(dao.getById("E_001_1_480p")!!.apply { downloadState = DownloadState.STATE_COMPLETED.title }) }

        MoveActivityUtils.openDownloadContents(host, 100)
        Robolectric.buildActivity(DownloadContentsActivity::class.java, shadowOf(host).nextStartedActivity).setup().use { screen ->
            val list = ViewModelProvider(screen.get())[DownloadContentsV2ViewModel::class.java]
            idleUntil { list.state.value.itemList.any { it.downloadUiType == DownloadUiType.COMPLETED } }
            awaitTexts(screen.get(), "1회 낯선 이의 등장")
            // What a tap on the finished item sends.
            list.handleEvent(DownloadScreenAction.PlayDownloadedContent(list.state.value.itemList.single()))
            val opened = awaitScreen(RuntimeEnvironment.getApplication()) { it.component?.className == OfflinePlayerActivity::class.java.name }
            // Created only: the player itself needs the downloaded stream, which no download here holds.
            Robolectric.buildActivity(OfflinePlayerActivity::class.java, opened).create().use { player ->
                val played = ViewModelProvider(player.get())[OfflinePlayerViewModel::class.java]
                idleUntil { played.contentId.value != null }
                assertEquals("1회 낯선 이의 등장", played.contentId.value?.contentName)
            }
        }
        clearDownloads()
    }
}
