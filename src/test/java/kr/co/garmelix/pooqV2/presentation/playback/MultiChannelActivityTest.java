package kr.co.garmelix.pooqV2.presentation.playback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import com.quarania.wvbusiness.data.datasource.DataResponse;
import com.quarania.wvbusiness.definition.LoginType;
import com.quarania.wvbusiness.domain.usecase.auth.SignInUserUseCase;

import kotlin.Lazy;
import kotlinx.coroutines.flow.FlowKt;
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler;
import standin.backend.Purchases;

/** Multi-channel: the screen opened with the channels to watch together plays each one's live stream from the stand-in in its own slot. */
@RunWith(RobolectricTestRunner.class)
public class MultiChannelActivityTest {

    /** The address the slot's player was given. */
    private static String openedUri(Object quaraniaPlayer) {
        Object controller = ((Lazy<?>) ReflectionHelpers.getField(quaraniaPlayer, "mModuleController$delegate")).getValue();
        Object core = ReflectionHelpers.getField(ReflectionHelpers.getField(controller, "playerCore"), "player");
        Object media = ReflectionHelpers.getField(core, "mediaInfo");
        return media == null ? null : ReflectionHelpers.getField(media, "contentUri");
    }

    @Test
    public void eachChannelPlaysInItsSlot() throws Exception {
        Purchases.whileHolding("viewer@example.com", "PR_BASIC", this::playEachChannel);
    }

    private void playEachChannel() throws Exception {
        // The app has been through its start (IntroActivityTest), so its screens are not sent back to the launcher.
        ReflectionHelpers.setField(RuntimeEnvironment.getApplication(), "introVisited", true);
        Object signIn = kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                FlowKt.first(new SignInUserUseCase(false).execute(LoginType.GENERAL, "viewer@example.com", "viewer1234", null, null), cont));
        assertEquals(signIn.toString(), true, signIn instanceof DataResponse.Success);
        Application app = RuntimeEnvironment.getApplication();
        // As the baseball detail's stadium dialog opens it: the channels of the stand-in's first multiview group.
        Intent intent = new Intent(app, MultiChannelActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("args_channels", new ArrayList<>(Arrays.asList("K01", "K03", "K02")))
                .putExtra("args_title", "K01").putExtra("gameId", "").setAction(DeepLinkHandler.intentActionStart);
        try (ActivityController<MultiChannelActivity> screen = Robolectric.buildActivity(MultiChannelActivity.class, intent).setup()) {
            Map<?, ?> players = ReflectionHelpers.getField(screen.get(), "playersByIndex");
            String[] opened = new String[3];
            for (int i = 0; i < 300 && Arrays.asList(opened).contains(null); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                for (int slot = 0; slot < 3; slot++) opened[slot] = players.get(slot) == null ? null : openedUri(players.get(slot));
                Thread.sleep(50);
            }
            assertEquals(Arrays.asList("K01", "K03", "K02"), Arrays.stream(opened)
                    .map(uri -> uri == null ? null : uri.replaceAll(".*contentid=", "")).collect(java.util.stream.Collectors.toList()));
        }
    }
}
