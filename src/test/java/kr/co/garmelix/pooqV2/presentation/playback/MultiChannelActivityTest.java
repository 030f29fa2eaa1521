package kr.co.garmelix.pooqV2.presentation.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import com.quarania.wvbusiness.data.datasource.DataResponse;
import com.quarania.wvbusiness.definition.ContentType;
import com.quarania.wvbusiness.definition.LoginType;
import com.quarania.wvbusiness.domain.usecase.auth.SignInUserUseCase;

import kotlin.Lazy;
import kotlinx.coroutines.flow.FlowKt;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.ScreenTextsKt;
import kr.co.garmelix.pooqV2.presentation.baseball.myteam.MyTeamSettingActivityTest;
import kr.co.garmelix.pooqV2.presentation.playback.detail.baseball.BaseballLiveDetailFragment;
import kr.co.garmelix.pooqV2.presentation.playback.detail.baseball.DialogStadiumCheck;
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils;
import standin.backend.BackendServer;

/** Multi-channel: a live baseball game's stadium view opens the multi-view of the games chosen, which plays each game's live channel from the stand-in in its own slot and offers the day's games again. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCastContext.class)
public class MultiChannelActivityTest {

    /** The address the slot's player was given. */
    private static String openedUri(Object quaraniaPlayer) {
        Object controller = ((Lazy<?>) ReflectionHelpers.getField(quaraniaPlayer, "mModuleController$delegate")).getValue();
        Object core = ReflectionHelpers.getField(ReflectionHelpers.getField(controller, "playerCore"), "player");
        Object media = ReflectionHelpers.getField(core, "mediaInfo");
        return media == null ? null : ReflectionHelpers.getField(media, "contentUri");
    }

    private static <T extends Fragment> T fragmentOf(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = f.isAdded() ? fragmentOf(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachChannelPlaysInItsSlot() throws Exception {
        BackendServer.start();
        // The app has been through its start (IntroActivityTest), so its screens are not sent back to the launcher.
        ReflectionHelpers.setField(RuntimeEnvironment.getApplication(), "introVisited", true);
        Object signIn = kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                FlowKt.first(new SignInUserUseCase(false).execute(LoginType.GENERAL, "viewer@example.com", "viewer1234", null, null), cont));
        assertEquals(signIn.toString(), true, signIn instanceof DataResponse.Success);
        Application app = RuntimeEnvironment.getApplication();
        // The game's link (captvpooq://player/baseball/live?game_id=G_BB_001) opens its live detail in the player, as DeepLinkHandler does.
        MoveActivityUtils.moveToBaseballLive(app, ContentType.BBLIVE.getType(), "G_BB_001");
        Intent detail = shadowOf(app).getNextStartedActivity();
        Intent intent;
        try (ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class, detail).setup()) {
            // The stadium view lists the day's other games; its button offers them to watch together, the game on air chosen.
            View watchOthers = MyTeamSettingActivityTest.await(() -> {
                Fragment f = fragmentOf(player.get().getSupportFragmentManager(), BaseballLiveDetailFragment.class);
                View stadium = f == null ? null : ReflectionHelpers.getField(f, "stadiumViewLeft");
                return stadium == null || ReflectionHelpers.getField(f, "otherStadiums") == null ? null : stadium.findViewById(R.id.layout_btn_watch_other_stadium);
            });
            assertNotNull(watchOthers);
            // The tabs switch the pages: the current game's shows the score board with both teams, the other stadiums' the games.
            View page = fragmentOf(player.get().getSupportFragmentManager(), BaseballLiveDetailFragment.class).getView();
            android.view.ViewGroup tabs = page.findViewById(R.id.layout_baseball_live_tabs);
            ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(0).performClick();
            TextView team = page.findViewById(R.id.layout_left_current_score).findViewById(R.id.tv_home_team_name);
            assertTrue(MyTeamSettingActivityTest.await(() -> page.findViewById(R.id.sv_left_current_info).getVisibility() == View.VISIBLE
                    && page.findViewById(R.id.sv_left_current_info).getHeight() > 0 && team.getHeight() > 0) != null);
            assertTrue(team.getText().length() > 0);
            ((android.view.ViewGroup) tabs.getChildAt(1)).getChildAt(0).performClick();
            assertTrue(MyTeamSettingActivityTest.await(() -> watchOthers.getHeight() > 0) != null);
            // Below the page the refresh button shows its word (새로고침), clear of the button that offers the games.
            View refresh = page.findViewById(R.id.iv_refresh_left);
            assertTrue(ScreenTextsKt.showsAWord(refresh) && !Rect.intersects(ScreenTextsKt.shownBox(refresh), ScreenTextsKt.shownBox(watchOthers)));
            watchOthers.performClick();
            DialogStadiumCheck choice = MyTeamSettingActivityTest.await(() -> fragmentOf(player.get().getSupportFragmentManager(), DialogStadiumCheck.class));
            assertNotNull(choice);
            List<?> games = MyTeamSettingActivityTest.await(() -> {
                List<?> views = ReflectionHelpers.getField(choice, "gameViews");
                return views.size() == 2 ? views : null;
            });
            assertNotNull(games);
            // Each game is a row of its own with its pitchers and its check box.
            for (Object game : games) {
                assertTrue(MyTeamSettingActivityTest.await(() -> ((View) game).getHeight() > 0) != null);
                assertTrue(((TextView) ReflectionHelpers.getField(game, "tvHomePlayerName")).getText().length() > 0);
                assertEquals(View.VISIBLE, ((View) ReflectionHelpers.getField(game, "cb")).getVisibility());
            }
            // The other live game is ticked too (the cancelled one is not offered), then watched.
            ((View) ReflectionHelpers.getField(games.get(1), "cb")).performClick();
            choice.getView().findViewById(R.id.btn_watch).performClick();
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(MultiChannelActivity.class.getName(), intent.getComponent().getClassName());
        try (ActivityController<MultiChannelActivity> screen = Robolectric.buildActivity(MultiChannelActivity.class, intent).setup()) {
            Map<?, ?> players = ReflectionHelpers.getField(screen.get(), "playersByIndex");
            String[] opened = new String[2];
            for (int i = 0; i < 300 && Arrays.asList(opened).contains(null); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                for (int slot = 0; slot < 2; slot++) opened[slot] = players.get(slot) == null ? null : openedUri(players.get(slot));
                Thread.sleep(50);
            }
            // The two games' channels: the first fills the screen above the second's tile.
            assertEquals(Arrays.asList("K01", "K03"), Arrays.stream(opened)
                    .map(uri -> uri == null ? null : uri.replaceAll(".*contentid=", "")).collect(java.util.stream.Collectors.toList()));
            View main = screen.get().findViewById(R.id.layout_container_0);
            View sub = screen.get().findViewById(R.id.layout_container_1);
            assertEquals(View.VISIBLE, sub.getVisibility());
            assertTrue(main.getHeight() > 2 * sub.getHeight() && sub.getHeight() > 0 && sub.getWidth() > 0);
            // Titled with the game whose channel is the main one; "다른 경기 보기" offers the day's live games again, those playing ticked.
            TextView title = screen.get().findViewById(R.id.tv_player_controller_title);
            assertNotNull(MyTeamSettingActivityTest.await(() -> title.getText().toString().contains(" VS ")));
            // Its back button reads 뒤로 once: its picture carries the word, no text over it writes it again.
            assertTrue(ScreenTextsKt.showsAWord(screen.get().findViewById(R.id.btn_back)) && !ScreenTextsKt.visibleTexts(screen.get().getWindow().getDecorView()).contains("뒤로"));
            screen.get().findViewById(R.id.btn_other_channel).performClick();
            DialogStadiumCheck again = MyTeamSettingActivityTest.await(() -> fragmentOf(screen.get().getSupportFragmentManager(), DialogStadiumCheck.class));
            assertNotNull(again);
            assertEquals(View.VISIBLE, screen.get().findViewById(R.id.multichannel_container).getVisibility());
            List<?> offered = MyTeamSettingActivityTest.await(() -> {
                List<?> views = ReflectionHelpers.getField(again, "gameViews");
                return views.size() == 2 ? views : null;
            });
            assertNotNull(offered);
            for (Object game : offered) assertTrue(((android.widget.CheckBox) ReflectionHelpers.getField(game, "cb")).isChecked());
        }
    }
}
