package kr.co.garmelix.pooqV2.presentation.playback;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.priterix.player.model.MediaRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.baseball.myteam.MyTeamSettingActivityTest;
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlaybackDetailView;
import kr.co.garmelix.pooqV2.presentation.playback.playerview.BasePlayerFragment;
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils;
import standin.backend.BackendServer;

/** Play: the player opened as the app opens a VOD and a live channel hands the stand-in's stream to the player view. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCastContext.class)
public class PlayerActivityTest {

    private static BasePlayerFragment playerOf(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof BasePlayerFragment) return (BasePlayerFragment) f;
            BasePlayerFragment inner = f.isAdded() ? playerOf(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The address the player view was given to open (QuaraniaPlayer -> its module controller -> the player core's request). */
    private static String openedUri(PlayerActivity activity) {
        BasePlayerFragment player = playerOf(activity.getSupportFragmentManager());
        if (player == null || ReflectionHelpers.getField(player, "videoView") == null) return null;
        Object controller = ((kotlin.Lazy<?>) ReflectionHelpers.getField(ReflectionHelpers.getField(player, "videoView"), "mModuleController$delegate")).getValue();
        Object core = ReflectionHelpers.getField(ReflectionHelpers.getField(controller, "playerCore"), "player");
        MediaRequest request = ReflectionHelpers.getField(core, "mediaInfo");
        return request == null ? null : request.getContentUri();
    }

    /** Opens the player with the intent the app builds for a player deep link; a VOD waits on its thumbnail for the person's play once its detail is in. */
    private static String play(String contentType, String contentId, boolean tapPlay) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MoveActivityUtils.moveToPlayer(app, contentType, contentId, "y", null, false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        try (ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup()) {
            if (tapPlay) {
                View button = MyTeamSettingActivityTest.await(() -> {
                    BasePlayerFragment player = playerOf(controller.get().getSupportFragmentManager());
                    PlaybackDetailView content = player == null ? null : ReflectionHelpers.getField(player, "contentInfo");
                    return content != null && content.getDetailData() != null ? player.getView().findViewById(R.id.btn_streaming_start_play) : null;
                });
                assertNotNull(button);
                button.performClick();
            }
            return MyTeamSettingActivityTest.await(() -> openedUri(controller.get()));
        }
    }

    @Test
    public void vodAndLiveChannelReachThePlayer() throws Exception {
        BackendServer.start();
        MyTeamSettingActivityTest.signIn("guest@example.com", "guest5678");
        MyTeamSettingActivityTest.openApp();
        String vod = play("vod", "E_001_1", true);
        assertNotNull(vod);
        assertTrue(vod, vod.contains("sample.mp4?contenttype=vod&contentid=E_001_1"));
        String live = play("live", "K01", false);
        assertNotNull(live);
        assertTrue(live, live.contains("live.m3u8?contenttype=live&contentid=K01"));
    }
}
