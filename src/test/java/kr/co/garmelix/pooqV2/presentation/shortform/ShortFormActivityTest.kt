package kr.co.garmelix.pooqV2.presentation.shortform

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.media3.session.MediaSessionService
import com.quarania.wavveplayer.player.QuaraniaVideoView
import com.quarania.wavveplayer.player.SystemMediaControlService
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.LoginType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.playback.StreamModel
import com.quarania.wvbusiness.domain.usecase.auth.SignInUserUseCase
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kr.co.garmelix.pooqV2.composeClockOfThisTest
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import standin.backend.BackendServer

/** Short-form: the screen opened with the clips of a band, at the second one, plays that clip's stream from the stand-in. */
@RunWith(RobolectricTestRunner::class)
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
class ShortFormActivityTest {

    private fun View.videoViews(): List<QuaraniaVideoView> = when (this) {
        is QuaraniaVideoView -> listOf(this)
        is ViewGroup -> {
            if (this is ViewRootForTest) measureAndLayoutForTest()
            (0 until childCount).flatMap { getChildAt(it).videoViews() }
        }
        else -> emptyList()
    }

    @Test
    fun clipStreamReachesThePlayer() {
        composeClockOfThisTest()
        BackendServer.start()
        val app = RuntimeEnvironment.getApplication()
        // The player's media session service, bound as a device binds it.
        val service = Robolectric.setupService(SystemMediaControlService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, SystemMediaControlService::class.java),
            service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE)))
        ReflectionHelpers.setField(app, "introVisited", true)
        val signIn = runBlocking { SignInUserUseCase().execute(LoginType.GENERAL, "viewer@example.com", "viewer1234").first() }
        assertTrue(signIn.toString(), signIn is DataResponse.Success)
        // The stand-in's clip band (B_CLIP), opened at its second cell.
        val cells = listOf("C_001", "C_002", "C_003").map { CellModel(contentId = it, contentType = "clip") }
        val intent = ShortFormActivity.createIntent(app, cells, 1)
        Robolectric.buildActivity(ShortFormActivity::class.java, intent).setup().use { screen ->
            var stream: StreamModel? = null
            for (i in 0 until 300) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                stream = screen.get().window.decorView.videoViews().firstNotNullOfOrNull { ReflectionHelpers.getField<StreamModel?>(it, "lastStreamModel") }
                if (stream != null) break
                Thread.sleep(50)
            }
            assertNotNull(stream)
            assertTrue(stream.toString(), stream!!.playUrl!!.endsWith("contentid=C_002"))
        }
    }
}
