package kr.co.garmelix.pooqV2.presentation.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.media3.common.C;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.priterix.player.model.MediaRequest;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.ScreenTextsKt;
import kr.co.garmelix.pooqV2.presentation.payment.ProductListActivity;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailItem;
import kr.co.garmelix.pooqV2.presentation.playback.detail.vod.VodDetailFragment;
import kr.co.garmelix.pooqV2.presentation.playback.view.setting.PlayerSettingMainItemView;
import kr.co.garmelix.pooqV2.presentation.playback.view.setting.PlayerSettingSubItemView;
import kr.co.garmelix.pooqV2.presentation.baseball.myteam.MyTeamSettingActivityTest;
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlaybackDetailView;
import kr.co.garmelix.pooqV2.presentation.playback.playerview.BasePlayerFragment;
import kr.co.garmelix.pooqV2.presentation.service.playback.PopupPlayerService;
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils;
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl;
import standin.backend.BackendServer;
import standin.backend.Purchases;

/** Play: the player opened from a detail as the app opens a VOD and a live channel hands the stand-in's stream to the player view. */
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

    private static VodDetailFragment detailOf(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof VodDetailFragment) return (VodDetailFragment) f;
            VodDetailFragment inner = f.isAdded() ? detailOf(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    private static <T extends View> List<T> viewsOf(View view, Class<T> type, List<T> into) {
        if (type.isInstance(view)) into.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) viewsOf(((ViewGroup) view).getChildAt(i), type, into);
        }
        return into;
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
            // The cover's back button reads 뒤로 once: its picture carries the word, and no text of the player writes it again over a back.
            View back = ((View) button.getParent()).findViewById(R.id.btn_thumbnail_play_back);
            assertNotNull(MyTeamSettingActivityTest.await(() -> back.isShown() && "뒤로".contentEquals(back.getContentDescription())
                    && viewsOf(playerOf(controller.get().getSupportFragmentManager()).getView(), TextView.class, new ArrayList<>()).stream().noneMatch(t -> "뒤로".contentEquals(t.getText()))));
            // Its play button reads 재생 (its word lies over it, too).
            assertTrue(viewsOf((View) button.getParent(), TextView.class, new ArrayList<>()).stream()
                    .anyMatch(t -> "재생".contentEquals(t.getText()) && t.isShown() && button.isShown() && rectOf(t).equals(rectOf(button))));
            button.performClick();
        }
        MyTeamSettingActivityTest.await(() -> openedUri(controller.get()));
        return controller;
    }

    /** A control of the player's controller that a person sees: shown, with a size, over the video. */
    private static boolean shown(View player, int id) {
        View control = player.findViewById(R.id.controllerview).findViewById(id);
        Rect inFrame = new Rect();
        player.findViewById(R.id.videoview).getGlobalVisibleRect(inFrame);
        Rect rect = new Rect();
        return control.isShown() && control.getGlobalVisibleRect(rect) && inFrame.contains(rect) && control.getWidth() > 0 && control.getHeight() > 0;
    }

    /** Where a view stands on the screen. */
    private static Rect rectOf(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect;
    }

    private static void assertShown(View player, int id) {
        assertTrue(player.getResources().getResourceEntryName(id), shown(player, id));
    }

    /** A person's tap on the video, below its centre (the centre holds the play/pause button). */
    private static void tapVideo(View controller) {
        int[] at = new int[2];
        controller.getLocationInWindow(at);
        float x = at[0] + controller.getWidth() / 2f, y = at[1] + controller.getHeight() * 0.72f;
        View window = controller.getRootView();
        long time = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A person's tap on a control of the player's controller: a tap on the video first shows the controller. */
    private static void tapControl(View player, int id) throws InterruptedException {
        View control = player.findViewById(id);
        if (!control.isShown()) tapVideo(player.findViewById(R.id.controllerview));
        assertNotNull(MyTeamSettingActivityTest.await(control::isShown));
        control.performClick();
    }

    /** The titles of the side list's rows that show, each with its picture and a height. */
    private static List<String> sideListRows(View player) {
        return viewsOf(player, View.class, new ArrayList<>()).stream().filter(v -> v.getId() == R.id.btn_sideview_item && v.isShown() && v.getHeight() > 0).map(v -> (View) v.getParent())
                .filter(row -> row.findViewById(R.id.iv_thumbnail).isShown() && row.findViewById(R.id.iv_thumbnail).getHeight() > 0 && ((ImageView) row.findViewById(R.id.iv_thumbnail)).getDrawable() != null)
                .map(row -> ((TextView) row.findViewById(R.id.tv_title_1)).getText().toString()).collect(Collectors.toList());
    }

    /** Whether the window shows light and dark strokes in the box (window coordinates), where a bare square is one colour. */
    private static boolean twoToned(View window, Rect box) {
        kotlin.Pair<Integer, Integer> whiteAndDark = ScreenTextsKt.whiteAndDarkPixels(window, box);
        return whiteAndDark.getFirst() > 10 && whiteAndDark.getSecond() > 10;
    }

    /** Opens the settings' quality menu and taps the named quality, as a person does; gives the qualities the menu lists. */
    private static List<String> pickQuality(PlayerActivity activity, View player, String name) {
        player.findViewById(R.id.btn_more).performClick();
        View settings = ReflectionHelpers.getField(activity, "viewPlayerSetting");
        PlayerSettingMainItemView quality = viewsOf(settings, PlayerSettingMainItemView.class, new ArrayList<>()).stream()
                .filter(v -> "화질".equals(ReflectionHelpers.getField(v, "titleText"))).findFirst().orElse(null);
        assertNotNull(quality);
        // Each tap as a person's own (ButterKnife lets one click through a frame).
        shadowOf(Looper.getMainLooper()).idle();
        quality.findViewById(R.id.layout_item).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The quality list shows on the sheet, each row with its size, the current quality checked.
        List<PlayerSettingSubItemView> rows = viewsOf(settings, PlayerSettingSubItemView.class, new ArrayList<>());
        assertTrue(rows.stream().allMatch(v -> v.isShown() && v.getWidth() > 0 && v.getHeight() > 0));
        assertEquals(1, rows.stream().filter(v -> v.findViewById(R.id.iv_check).isShown()).count());
        // Above them the sheet's close shows its word (닫기), not a bare square.
        assertTrue(ScreenTextsKt.showsAWord(settings.findViewById(R.id.button_close_sub)));
        viewsOf(settings, PlayerSettingSubItemView.class, new ArrayList<>()).stream()
                .filter(v -> name.equals(ReflectionHelpers.getField(v, "titleText"))).findFirst().get()
                .findViewById(R.id.layout_item).performClick();
        return ReflectionHelpers.getField(quality, "options");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void vodAndLiveChannelReachThePlayer() throws Exception {
        BackendServer.start();
        MyTeamSettingActivityTest.signIn("guest@example.com", "guest5678");
        MyTeamSettingActivityTest.openApp();
        try (ActivityController<PlayerActivity> controller = open("vod", "E_001_1", true)) {
            String vod = openedUri(controller.get());
            assertTrue(vod, vod.contains("sample.mp4?contenttype=vod&contentid=E_001_1"));
            View player = playerOf(controller.get().getSupportFragmentManager()).getView();
            assertEquals("푸른 바다의 전설 1회", ((TextView) player.findViewById(R.id.tv_player_controller_title)).getText().toString());
            // At the start the age/channel notice shows in a place of its own, clear of the controller's -10초.
            View notice = player.findViewById(R.id.llen_container);
            assertNotNull(MyTeamSettingActivityTest.await(() -> notice.isShown() && shown(player, R.id.btn_seek_previous)
                    && !Rect.intersects(rectOf(notice), rectOf(player.findViewById(R.id.btn_seek_previous)))));
            // It stands on one line, clear of the progress row below (00:00, the seek bar, 전체화면).
            assertNotNull(MyTeamSettingActivityTest.await(() -> notice.isShown() && ((TextView) player.findViewById(R.id.tv_rating)).getLineCount() == 1
                    && shown(player, R.id.layout_progress_buttons) && !Rect.intersects(rectOf(notice), rectOf(player.findViewById(R.id.layout_progress_buttons)))));
            // Its row (the dark ground) stands clear of the toolbar's buttons above it (뒤로; 캐스트, 팝업, 잠금, 설정), at this 320dp width too.
            View row = ((ViewGroup) notice).getChildAt(0);
            assertTrue(rectOf(row).toString(), Arrays.stream(new int[]{R.id.btn_back, R.id.toolbar_button})
                    .noneMatch(id -> Rect.intersects(rectOf(row), rectOf(player.findViewById(R.id.controllerview).findViewById(id)))));
            // The controller shows over the video once it plays: back, settings, play/pause, the seek bar with its times, full screen.
            int[] ids = {R.id.btn_back, R.id.btn_more, R.id.btn_center_pause, R.id.seekbar_progress_normal,
                    R.id.tv_progress_current_time, R.id.tv_progress_end_time, R.id.btn_fullscreen_on};
            // The seek bar shows with the first progress of the stream.
            MyTeamSettingActivityTest.await(() -> Arrays.stream(ids).allMatch(id -> shown(player, id)));
            for (int id : ids) assertShown(player, id);
            // The headset's play/pause key pauses the video (the controller's play button shows), and a second press plays it again.
            View controls = player.findViewById(R.id.controllerview);
            for (int button : new int[]{R.id.btn_center_play, R.id.btn_center_pause}) {
                controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
                assertNotNull(MyTeamSettingActivityTest.await(() -> controls.findViewById(button).getVisibility() == View.VISIBLE));
            }
            // The detail lists the program's three episodes.
            List<DetailItem> items = ReflectionHelpers.getField(detailOf(controller.get().getSupportFragmentManager()), "leftItems");
            assertNotNull(MyTeamSettingActivityTest.await(() -> items.stream().filter(i -> i.getType() == DetailItem.ItemType.EPISODE).count() == 3));
            // The detail's meta row shows the program's title (not the content id).
            assertEquals("푸른 바다의 전설", ((TextView) controller.get().findViewById(R.id.tv_detail_title)).getText().toString());

            // The quality menu lists the stream's qualities; the audio mode plays the stand-in's audio-only stream, under the controller's audio-mode cover.
            assertEquals(Arrays.asList("FHD", "HD", "SD", "모바일", "오디오 모드"), pickQuality(controller.get(), player, "오디오 모드"));
            assertNotNull(MyTeamSettingActivityTest.await(() -> player.findViewById(R.id.layout_player_audio_mode).getVisibility() == View.VISIBLE));
            // Its words stand clear of the controller's buttons (-10초, 일시정지, +10초, the toolbar's, the progress row), readable while the controller shows.
            View words = ((ViewGroup) player.findViewById(R.id.layout_player_audio_mode)).getChildAt(0);
            assertTrue(rectOf(words).toString(), words.isShown() && Arrays.stream(new int[]{R.id.btn_seek_previous, R.id.btn_center_pause, R.id.btn_seek_forward, R.id.btn_back, R.id.toolbar_button, R.id.layout_progress_buttons})
                    .allMatch(id -> shown(player, id) && !Rect.intersects(rectOf(words), rectOf(player.findViewById(R.id.controllerview).findViewById(id)))));
            // Early in the audio stream the age notice shows again, on its own line clear of the audio-mode line.
            assertNotNull(MyTeamSettingActivityTest.await(() -> notice.isShown() && words.isShown() && !Rect.intersects(rectOf(notice), rectOf(words))));
            // The audio quality's stream is the sound alone: the player opens it and finds one audio track and no picture.
            String audio = openedUri(controller.get());
            assertTrue(audio, audio.contains("audio.m3u8?contenttype=vod&contentid=E_001_1"));
            Object core = ReflectionHelpers.getField(ReflectionHelpers.getField(((kotlin.Lazy<?>) ReflectionHelpers.getField(
                    ReflectionHelpers.getField(playerOf(controller.get().getSupportFragmentManager()), "videoView"), "mModuleController$delegate")).getValue(), "playerCore"), "player");
            ExoPlayer exo = ReflectionHelpers.getField(core, "player");
            List<Tracks.Group> tracks = MyTeamSettingActivityTest.await(() -> exo.getCurrentTracks().isEmpty() ? null : exo.getCurrentTracks().getGroups());
            assertNotNull(tracks);
            assertEquals(Arrays.asList(C.TRACK_TYPE_AUDIO), tracks.stream().map(Tracks.Group::getType).collect(Collectors.toList()));
            // FHD again (the app keeps the chosen quality for the next streams): the picture comes back and the cover goes.
            pickQuality(controller.get(), player, "FHD");
            assertNotNull(MyTeamSettingActivityTest.await(() -> openedUri(controller.get()).contains("sample.mp4?contenttype=vod&contentid=E_001_1")));
            assertEquals(View.GONE, player.findViewById(R.id.layout_player_audio_mode).getVisibility());
        }

        // A paid episode: the detail offers the guest its pass, whose products are those of that program.
        Application app = RuntimeEnvironment.getApplication();
        MoveActivityUtils.moveToPlayer(app, "vod", "E_001_2", "y", null, false);
        try (ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, shadowOf(app).getNextStartedActivity()).setup()) {
            TextView buy = MyTeamSettingActivityTest.await(() -> {
                VodDetailFragment detail = detailOf(controller.get().getSupportFragmentManager());
                Object meta = detail == null ? null : ReflectionHelpers.getField(detail, "detailMetaView");
                TextView button = meta == null ? null : ReflectionHelpers.getField(meta, "btnAction");
                return button != null && button.getText().length() > 0 ? button : null;
            });
            assertNotNull(buy);
            assertEquals("이용권 구매하기", buy.getText().toString());
            buy.performClick();
            Intent products = MyTeamSettingActivityTest.await(() -> shadowOf(app).getNextStartedActivity());
            assertEquals(ProductListActivity.class.getName(), products.getComponent().getClassName());
            assertEquals("P_001", products.getStringExtra("programId"));
            assertEquals("K01", products.getStringExtra("channelId"));
        }
        // A 19+ movie: the guest, whose age isn't verified, gets the age check first, and its button opens the age verification page.
        MoveActivityUtils.moveToPlayer(app, "movie", "M_003", "y", null, false);
        try (ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, shadowOf(app).getNextStartedActivity()).setup()) {
            View ok = MyTeamSettingActivityTest.await(() -> {
                Fragment check = controller.get().getSupportFragmentManager().findFragmentByTag("AdultAuthCheckDialog");
                return check != null && check.getView() != null && check.getView().isShown() ? check.getView().findViewById(R.id.btn_ok) : null;
            });
            ok.performClick();
            assertEquals("성인 인증", ((ItemWebUrl) ScreenTextsKt.awaitScreen(app, i -> i.hasExtra("ItemWebUrl")).getSerializableExtra("ItemWebUrl")).name);
        }
        // The age-verified viewer holding a pass plays it straight: no age check, the movie's stream in the player.
        MyTeamSettingActivityTest.signIn("viewer@example.com", "viewer1234");
        Purchases.whileHolding("viewer@example.com", "PR_BASIC", () -> {
            try (ActivityController<PlayerActivity> controller = open("movie", "M_003", true)) {
                assertTrue(openedUri(controller.get()), controller.get().getSupportFragmentManager().findFragmentByTag("AdultAuthCheckDialog") == null
                        && openedUri(controller.get()).contains("contenttype=movie&contentid=M_003"));
            }
        });
        MyTeamSettingActivityTest.signIn("guest@example.com", "guest5678");
        // Until the live stream has loaded, no next-episode panel lies over the video to take a tap (a tap on it asked for a VOD's next episode and crashed).
        MoveActivityUtils.moveToPlayer(app, "live", "K01", "y", null, false);
        ActivityController<PlayerActivity> loading = Robolectric.buildActivity(PlayerActivity.class, shadowOf(app).getNextStartedActivity()).create().start().postCreate(null).resume();
        assertEquals(View.GONE, playerOf(loading.get().getSupportFragmentManager()).getView().findViewById(R.id.layout_next_episode).getVisibility());
        loading.pause().stop().destroy();
        try (ActivityController<PlayerActivity> controller = open("live", "K01", false)) {
            String live = openedUri(controller.get());
            assertTrue(live, live.contains("live.m3u8?contenttype=live&contentid=K01"));
            // A tap on the video shows the controller over it, the next one hides it.
            View player = playerOf(controller.get().getSupportFragmentManager()).getView();
            // The live stream plays on: no replay cover comes over it, as one does at a VOD's end.
            for (long end = System.currentTimeMillis() + 6000; System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                assertFalse(player.findViewById(R.id.layout_streaming_start_play_container).isShown());
            }
            View controls = player.findViewById(R.id.layout_controller);
            tapVideo(player.findViewById(R.id.controllerview));
            assertNotNull(MyTeamSettingActivityTest.await(controls::isShown));
            assertShown(player, R.id.btn_center_pause);
            // 타임머신 stands off the seek row: it and +10초 both show whole, neither over the other.
            assertNotNull(MyTeamSettingActivityTest.await(() -> shown(player, R.id.btn_timemachine_on) && shown(player, R.id.btn_seek_forward)
                    && !Rect.intersects(rectOf(player.findViewById(R.id.btn_timemachine_on)), rectOf(player.findViewById(R.id.btn_seek_forward)))));
            tapVideo(player.findViewById(R.id.controllerview));
            assertNotNull(MyTeamSettingActivityTest.await(() -> !controls.isShown()));
            // The live detail's channel tab, below the player and the meta: scrolled to its last cell, each channel's cell shows its name.
            View window = controller.get().getWindow().getDecorView();
            TextView channel = MyTeamSettingActivityTest.await(() -> {
                for (RecyclerView list : viewsOf(window, RecyclerView.class, new ArrayList<>())) {
                    if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                }
                return viewsOf(window, TextView.class, new ArrayList<>()).stream().filter(t -> t.getId() == R.id.tv_title1 && "누리 채널".contentEquals(t.getText()) && t.isShown() && t.getHeight() > 0).findFirst().orElse(null);
            });
            assertNotNull(channel);
            // The controller's time machine plays the channel's time-shifted stream, the seek bar's dots labelled back to an hour.
            tapVideo(player.findViewById(R.id.controllerview));
            shadowOf(Looper.getMainLooper()).idle();
            player.findViewById(R.id.btn_timemachine_on).performClick();
            TextView dot = player.findViewById(R.id.txt_dot_60);
            assertNotNull(MyTeamSettingActivityTest.await(() -> openedUri(controller.get()).contains("contenttype=timemachine&contentid=K01")));
            // The dots show on the controller, which hides itself after a while: a person taps the video to see it again.
            assertNotNull(MyTeamSettingActivityTest.await(() -> {
                if (!controls.isShown()) {
                    tapVideo(player.findViewById(R.id.controllerview));
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                }
                return dot.isShown() && "-60".contentEquals(dot.getText());
            }));
            // Its LIVE button goes back to the live stream.
            player.findViewById(R.id.btn_timemachine_off).performClick();
            assertNotNull(MyTeamSettingActivityTest.await(() -> openedUri(controller.get()).contains("contenttype=live&contentid=K01")));
            // The reopened stream leaves the controller's end time at the programme's end (it read "00:-1").
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertNotEquals("00:-1", ((TextView) player.findViewById(R.id.tv_progress_end_time)).getText().toString());
            // The meta's 편성표 lists the channel's programmes, each row its time and title; a coming one's alarm reserves the
            // broadcast as the schedule's does: the app's alarm waits for its start, when the card is posted.
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
            TextView scheduleButton = MyTeamSettingActivityTest.await(() -> {
                ((RecyclerView) controller.get().findViewById(R.id.rv_left)).scrollToPosition(0);
                return viewsOf(window, TextView.class, new ArrayList<>()).stream().filter(t -> "편성표".contentEquals(t.getText()) && t.isShown()).findFirst().orElse(null);
            });
            ((View) scheduleButton.getParent()).performClick();
            RecyclerView schedule = controller.get().findViewById(R.id.view_live_schedule).findViewById(R.id.recycler);
            View coming = MyTeamSettingActivityTest.await(() -> viewsOf(schedule, View.class, new ArrayList<>()).stream().filter(row -> row.getParent() == schedule
                    && row.findViewById(R.id.button_alarm).isShown() && ((TextView) row.findViewById(R.id.text_title)).length() > 0).findFirst().orElse(null));
            String start = ((TextView) coming.findViewById(R.id.text_release_date)).getText().toString().split(" ~ ")[0];
            coming.findViewById(R.id.button_alarm).performClick();
            assertNotNull(MyTeamSettingActivityTest.await(() -> shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().stream()
                    .anyMatch(alarm -> new SimpleDateFormat("HH:mm").format(alarm.triggerAtTime).equals(start))));
        }

        // In landscape the controller's lists open beside the video. A VOD's 1.0x lists the speeds, under a close that reads 닫기 (the word cut out of its white square, where a bare square is all white);
        // over a light frame of the video its title reads on the list's own dark ground.
        RuntimeEnvironment.setQualifiers("+land");
        try (ActivityController<PlayerActivity> controller = open("vod", "E_002_1", true)) {
            View player = playerOf(controller.get().getSupportFragmentManager()).getView();
            viewsOf(player.findViewById(R.id.videoview), PlayerView.class, new ArrayList<>()).forEach(video -> video.setShutterBackgroundColor(Color.WHITE));
            tapControl(player, R.id.btn_center_pause);
            tapControl(player, R.id.layout_bottom_speed_vod);
            View window = controller.get().getWindow().getDecorView();
            SemanticsNode close = MyTeamSettingActivityTest.await(() -> ScreenTextsKt.composeNode(window, n -> String.valueOf(SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getContentDescription())).contains("close")));
            SemanticsNode speedTitle = ScreenTextsKt.composeNode(window, n -> String.valueOf(SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getText())).contains("재생속도 설정"));
            assertNotNull(MyTeamSettingActivityTest.await(() -> ScreenTextsKt.visibleTexts(window).containsAll(Arrays.asList("0.5x", "1.0x", "1.25x", "1.5x", "1.75x", "2.0x"))
                    && twoToned(window, ScreenTextsKt.boxInWindow(close)) && ScreenTextsKt.showsAWord(window, ScreenTextsKt.boxInWindow(speedTitle))));
            // Closed, its 전체회차 lists the program's episodes, each row its picture and title.
            ((kotlin.jvm.functions.Function0<?>) close.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
            MyTeamSettingActivityTest.await(() -> !player.findViewById(R.id.layout_player_speed_side_area).isShown());
            tapControl(player, R.id.layout_bottom_all_episode);
            assertNotNull(MyTeamSettingActivityTest.await(() -> sideListRows(player).equals(Arrays.asList("주말 요리 교실 2회", "주말 요리 교실 1회"))));
            // Above them its title, and a close that reads 닫기 (the word cut out of its white square) and closes the list.
            View title = player.findViewById(R.id.tv_sideview_title), listClose = player.findViewById(R.id.close_btn);
            assertTrue(title.isShown() && rectOf(title).height() > 0 && "전체 회차".contentEquals(((TextView) title).getText()) && twoToned(window, rectOf(listClose)));
            listClose.performClick();
            assertNotNull(MyTeamSettingActivityTest.await(() -> !player.findViewById(R.id.layout_player_side_area).isShown()));
        }
        // A live channel's 전체채널 lists the channels under its title and genre bar, each row its picture and name; the last shows once the list is scrolled.
        try (ActivityController<PlayerActivity> controller = open("live", "K01", false)) {
            View player = playerOf(controller.get().getSupportFragmentManager()).getView();
            // The person watches a while first: the stream's start shows the controller afresh and closes any list.
            for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            tapControl(player, R.id.layout_all_channel);
            assertNotNull(MyTeamSettingActivityTest.await(() -> String.join(",", sideListRows(player)).startsWith("한빛 TV,누리 채널")));
            RecyclerView list = (RecyclerView) viewsOf(player, View.class, new ArrayList<>()).stream().filter(v -> v.getId() == R.id.btn_sideview_item && v.isShown()).findFirst().get().getParent().getParent();
            list.scrollBy(0, list.getHeight());
            assertNotNull(MyTeamSettingActivityTest.await(() -> sideListRows(player).contains("온새 뉴스")));
        }
    }

    /** Runs the popup player service that the app started last. */
    private static ServiceController<PopupPlayerService> startPopup() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                .filter(i -> PopupPlayerService.class.getName().equals(i.getComponent().getClassName())).reduce((first, last) -> last).orElse(null);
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
        ShadowSettings.setCanDrawOverlays(false);
        try (ActivityController<PlayerActivity> controller = open("vod", "E_001_1", true)) {
            String stream = openedUri(controller.get());
            View button = playerOf(controller.get().getSupportFragmentManager()).getView().findViewById(R.id.btn_popup_player);
            assertEquals(View.VISIBLE, button.getVisibility());
            // Without the overlay permission the tap shows its guide; closed, and with the permission given, the popup takes over.
            button.performClick();
            AlertDialog guide = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(viewsOf(guide.getWindow().getDecorView(), TextView.class, new ArrayList<>()).stream()
                    .anyMatch(t -> "다른 앱 위에 표시 권한을 허용해 주세요.".contentEquals(t.getText()) && t.isShown()));
            guide.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            ShadowSettings.setCanDrawOverlays(true);
            shadowOf(Looper.getMainLooper()).idle();
            button.performClick();
            ServiceController<PopupPlayerService> service = startPopup();
            PopupPlayerService popup = service.get();
            assertEquals(stream, MyTeamSettingActivityTest.await(() -> openedUriOf(ReflectionHelpers.getField(popup, "videoView"))));
            assertEquals("푸른 바다의 전설 1회", ((TextView) ReflectionHelpers.getField(popup, "tvTitle")).getText().toString());
            ((View) ReflectionHelpers.getField(popup, "btnBack")).performClick();
            assertEquals("E_001_1", shadowOf(app).getNextStartedActivity().getStringExtra("contentId"));
            assertTrue(shadowOf(popup).isStoppedBySelf());
            service.destroy();
        }
    }

    /** The popup opened by content id (the intro's and the web page's popup action) asks for its stream itself, its buttons each with its word; its close button closes it and the player stops; a paid episode for the guest closes it with the stand-in's message. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void popupPlayerOpenedByContentIdAsksForItsStream() throws Exception {
        BackendServer.start();
        MyTeamSettingActivityTest.signIn("guest@example.com", "guest5678");
        MyTeamSettingActivityTest.openApp();
        Application app = RuntimeEnvironment.getApplication();
        MoveActivityUtils.openPopupPlayer(app, "vod", "E_001_1", null, 0, "y", "n");
        ServiceController<PopupPlayerService> service = startPopup();
        String stream = MyTeamSettingActivityTest.await(() -> openedUriOf(ReflectionHelpers.getField(service.get(), "videoView")));
        assertNotNull(stream);
        assertTrue(stream, stream.contains("sample.mp4?contenttype=vod&contentid=E_001_1"));
        // Its buttons (play or pause, whichever it shows) each carry their word (light strokes on their ground, where a bare square is one colour), clear of the popup's edges.
        View popupView = ReflectionHelpers.getField(service.get(), "popupView");
        Bitmap screen = Bitmap.createBitmap(popupView.getWidth(), popupView.getHeight(), Bitmap.Config.ARGB_8888);
        popupView.draw(new Canvas(screen));
        for (String name : Arrays.asList("btnBack", "btnClose", "btnSeekPrev", "btnSeekNext", "btnPause", "btnPlay")) {
            ImageButton shown = ReflectionHelpers.getField(service.get(), name);
            if (shown.getVisibility() == View.GONE && name.startsWith("btnP")) continue;
            int[] at = new int[2];
            shown.getLocationInWindow(at);
            Rect box = new Rect(at[0], at[1], at[0] + shown.getWidth(), at[1] + shown.getHeight());
            int darkest = 255, lightest = 0;
            for (int x = Math.max(0, box.left); x < Math.min(screen.getWidth(), box.right); x++) {
                for (int y = Math.max(0, box.top); y < Math.min(screen.getHeight(), box.bottom); y++) {
                    int pixel = screen.getPixel(x, y), brightness = (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 3;
                    darkest = Math.min(darkest, brightness);
                    lightest = Math.max(lightest, brightness);
                }
            }
            assertTrue(name + " at " + box + " in " + popupView.getWidth() + "x" + popupView.getHeight() + ", brightness " + darkest + ".." + lightest,
                    shown.isShown() && box.left > 0 && box.top > 0 && box.right < popupView.getWidth() && box.bottom < popupView.getHeight() && lightest - darkest > 100);
        }
        ((View) ReflectionHelpers.getField(service.get(), "btnClose")).performClick();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        // The player's ticks after the close find no views to update.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        MoveActivityUtils.openPopupPlayer(app, "vod", "E_001_2", null, 0, "y", "n");
        ServiceController<PopupPlayerService> paid = startPopup();
        assertNotNull(MyTeamSettingActivityTest.await(() -> shadowOf(paid.get()).isStoppedBySelf()));
        assertEquals("이용권이 필요한 콘텐츠입니다.", ShadowToast.getTextOfLatestToast());
        paid.destroy();
    }
}
