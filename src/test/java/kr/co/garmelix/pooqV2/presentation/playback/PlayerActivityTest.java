package kr.co.garmelix.pooqV2.presentation.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.priterix.player.model.MediaRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.baseball.myteam.MyTeamSettingActivityTest;
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlaybackDetailView;
import kr.co.garmelix.pooqV2.presentation.playback.playerview.BasePlayerFragment;
import kr.co.garmelix.pooqV2.presentation.service.playback.PopupPlayerService;
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils;
import standin.backend.BackendServer;

/** Play: the player opened as the app opens a VOD and a live channel hands the stand-in's stream to the player view. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    private static BasePlayerFragment playerOf(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof BasePlayerFragment) return (BasePlayerFragment) f;
            BasePlayerFragment inner = f.isAdded() ? playerOf(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The address that a player view was given to open (QuaraniaPlayer -> its module controller -> the player core's request). */
    private static String openedUriOf(Object videoView) {
        if (videoView == null) return null;
        Object controller = ((kotlin.Lazy<?>) ReflectionHelpers.getField(videoView, "mModuleController$delegate")).getValue();
        Object core = ReflectionHelpers.getField(ReflectionHelpers.getField(controller, "playerCore"), "player");
        MediaRequest request = ReflectionHelpers.getField(core, "mediaInfo");
        return request == null ? null : request.getContentUri();
    }

    private static String openedUri(PlayerActivity activity) {
        BasePlayerFragment player = playerOf(activity.getSupportFragmentManager());
        return player == null ? null : openedUriOf(ReflectionHelpers.getField(player, "videoView"));
    }

    /** Opens the player with the intent the app builds for a player deep link, until its view holds the stream; a VOD waits on its thumbnail for the person's play once its detail is in. */
    private static ActivityController<PlayerActivity> open(String contentType, String contentId, boolean tapPlay) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MoveActivityUtils.moveToPlayer(app, contentType, contentId, "y", null, false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        if (tapPlay) {
            View button = MyTeamSettingActivityTest.await(() -> {
                BasePlayerFragment player = playerOf(controller.get().getSupportFragmentManager());
                PlaybackDetailView content = player == null ? null : ReflectionHelpers.getField(player, "contentInfo");
                return content != null && content.getDetailData() != null ? player.getView().findViewById(R.id.btn_streaming_start_play) : null;
            });
            assertNotNull(button);
            button.performClick();
        }
        MyTeamSettingActivityTest.await(() -> openedUri(controller.get()));
        return controller;
    }

    private static String play(String contentType, String contentId, boolean tapPlay) throws InterruptedException {
        try (ActivityController<PlayerActivity> controller = open(contentType, contentId, tapPlay)) {
            return openedUri(controller.get());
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

    /** Runs the popup player service that the app started. */
    private static ServiceController<PopupPlayerService> startPopup() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                .filter(i -> PopupPlayerService.class.getName().equals(i.getComponent().getClassName())).findFirst().orElse(null);
        assertNotNull(started);
        return Robolectric.buildService(PopupPlayerService.class, started).create().startCommand(0, 1);
    }

    /** Popup: the player's popup button hands its stream to the floating player, whose back button opens the player again. */
    @Test
    public void popupPlayerTakesTheStreamOverAndHandsItBack() throws Exception {
        BackendServer.start();
        MyTeamSettingActivityTest.signIn("guest@example.com", "guest5678");
        MyTeamSettingActivityTest.openApp();
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        try (ActivityController<PlayerActivity> controller = open("vod", "E_001_1", true)) {
            String stream = openedUri(controller.get());
            playerOf(controller.get().getSupportFragmentManager()).getView().findViewById(R.id.btn_popup_player).performClick();
            ServiceController<PopupPlayerService> service = startPopup();
            PopupPlayerService popup = service.get();
            assertEquals(stream, MyTeamSettingActivityTest.await(() -> openedUriOf(ReflectionHelpers.getField(popup, "videoView"))));
            assertEquals("푸른 바다의 전설 1Episode", ((TextView) ReflectionHelpers.getField(popup, "tvTitle")).getText().toString());
            ((View) ReflectionHelpers.getField(popup, "btnBack")).performClick();
            assertEquals("E_001_1", shadowOf(app).getNextStartedActivity().getStringExtra("contentId"));
            assertTrue(shadowOf(popup).isStoppedBySelf());
            service.destroy();
        }
    }

    /** The popup opened by content id (the intro's and the web page's popup action) asks for its stream itself. */
    @Test
    public void popupPlayerOpenedByContentIdAsksForItsStream() throws Exception {
        BackendServer.start();
        MyTeamSettingActivityTest.signIn("guest@example.com", "guest5678");
        MyTeamSettingActivityTest.openApp();
        MoveActivityUtils.openPopupPlayer(RuntimeEnvironment.getApplication(), "vod", "E_001_1", null, 0, "y", "n");
        ServiceController<PopupPlayerService> service = startPopup();
        String stream = MyTeamSettingActivityTest.await(() -> openedUriOf(ReflectionHelpers.getField(service.get(), "videoView")));
        service.destroy();
        assertNotNull(stream);
        assertTrue(stream, stream.contains("sample.mp4?contenttype=vod&contentid=E_001_1"));
    }
}
