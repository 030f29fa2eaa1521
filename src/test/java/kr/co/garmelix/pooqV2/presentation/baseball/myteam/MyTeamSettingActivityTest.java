package kr.co.garmelix.pooqV2.presentation.baseball.myteam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarania.wvbusiness.definition.LoginType;
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage;
import com.quarania.wvbusiness.domain.usecase.auth.SignInUserUseCase;

import java.util.ArrayList;
import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.ScreenTextsKt;
import kr.co.garmelix.pooqV2.data.model.baseball.MyTeamDto;
import kr.co.garmelix.pooqV2.data.model.baseball.MyTeamRequestDto;
import kr.co.garmelix.pooqV2.main.IntroActivity;
import kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService;
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils;
import standin.backend.BackendServer;

/** Baseball: my team setting lists the stand-in's teams, and the team a viewer picks is saved as the cheering team. */
@RunWith(RobolectricTestRunner.class)
public class MyTeamSettingActivityTest {

    /** Opens the app as a person does: the launcher first (the app sends a screen opened before it back to the launcher). */
    public static void openApp() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, IntroActivity.class);
        Robolectric.buildActivity(IntroActivity.class, launch).create().destroy();
        shadowOf(app).clearNextStartedActivities();
    }

    public static void signIn(String id, String password) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FlowKt.first(new SignInUserUseCase(false).execute(LoginType.GENERAL, id, password, "1", ""), continuation));
    }

    /** Holds no sign-in, as a new process: other tests in this JVM leave one in the storage's memory. */
    public static void signOut() {
        ReflectionHelpers.setStaticField(AuthInfoStorage.class, "signInModel", null);
        ReflectionHelpers.setStaticField(AuthInfoStorage.class, "userModel", null);
    }

    /** Runs the main looper and its clock until the condition holds (the answers come off the main thread). */
    public static <T> T await(Supplier<T> condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            Thread.sleep(50);
        }
        return null;
    }

    private static List<String> texts(View view, List<String> into) {
        // A text shows where its view is visible and laid out with a size.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && view.getWidth() > 0 && view.getHeight() > 0) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void teamsAreListedAndThePickedTeamIsSaved() throws Exception {
        BackendServer.start();
        signIn("guest@example.com", "guest5678");
        openApp();
        Application app = RuntimeEnvironment.getApplication();
        MoveActivityUtils.moveToBaseballPersonalization(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        try (ActivityController<MyTeamSettingActivity> controller = Robolectric.buildActivity(MyTeamSettingActivity.class, intent).setup()) {
            MyTeamSettingActivity activity = controller.get();
            RecyclerView list = await(() -> {
                // The cheering tab's list (tab 0)
                for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                    if (f instanceof BaseballTeamListFragment && ((BaseballTeamListFragment) f).getTabType() == 0 && f.getView() != null) {
                        RecyclerView r = f.getView().findViewById(R.id.recyclerView);
                        if (r != null && r.getChildCount() > 0) return r;
                    }
                }
                return null;
            });
            assertNotNull(list);
            List<String> shown = texts(list, new ArrayList<>());
            assertTrue(shown.toString(), shown.contains("파도") && shown.contains("등대"));
            // Above the list, the page shows its title bar and both tabs' labels; the list lays out a row for each of the four teams.
            List<String> page = texts(activity.getWindow().getDecorView(), new ArrayList<>());
            assertTrue(page.toString(), page.containsAll(List.of("마이팀 설정", "응원팀", "관심팀")) && shown.contains("고래"));
            // Its back button shows its word (뒤로), not a bare square.
            assertTrue(ScreenTextsKt.showsAWord(ScreenTextsKt.shownView(activity.getWindow().getDecorView(), ImageButton.class,
                    button -> activity.getString(R.string.str_back).contentEquals(button.getContentDescription()))));

            // The viewer taps the second team and agrees to its alarms.
            ((ViewGroup) list.getChildAt(1)).getChildAt(0).performClick();
            AlertDialog dialog = (AlertDialog) await(ShadowDialog::getLatestDialog);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            await(() -> !activity.isCheeringTeamEmpty());
            MyTeamDto saved = RestfulService.provideApiService("https://annexapi.example", true, true).requestMyTeam().execute().body();
            assertEquals("LH", saved.getCheeringTeamCode());
            assertEquals("y", saved.getCheeringPushYn());
        }
    }

    /** A team picked as the cheering team leaves the interest list; the other codes keep their order and commas. */
    @Test
    public void cheeringTeamLeavesTheInterestList() {
        MyTeamSettingActivity activity = Robolectric.buildActivity(MyTeamSettingActivity.class).get();
        MyTeamRequestDto request = new MyTeamRequestDto();
        String[][] cases = {{"SW,LH,GL", "LH", "SW,GL"}, {"SW,LH,GL", "GL", "SW,LH"}, {"SW,LH", "SW", "LH"}, {"SW", "SW", ""}};
        for (String[] c : cases) {
            request.setInterestTeamCode(c[0]);
            assertTrue(activity.removeTeamFromInterest(c[1], request));
            assertEquals(c[0] + " - " + c[1], c[2], request.getInterestTeamCode());
        }
        request.setInterestTeamCode("SW,GL");
        assertFalse(activity.removeTeamFromInterest("WH", request));
        assertEquals("SW,GL", request.getInterestTeamCode());
    }
}
