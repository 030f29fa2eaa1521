/*
 * Drives the launcher under Robolectric against the local server that BackendServer starts, and
 * checks which screen it opens next. Each test builds the intro with a launch intent and calls
 * nextScreen, which polls the main looper until the application records a started activity. The
 * first test signs out and expects the cover page. The second sends a view intent with a captvpooq
 * URI and expects the home screen to get it as a deep-link extra. introClass and nextScreen are
 * package-visible so the other tests here reuse them.
 */
package kr.co.garmelix.pooqV2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import kr.co.garmelix.pooqV2.presentation.baseball.myteam.MyTeamSettingActivityTest;
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import standin.backend.BackendServer;

/** The start: the launcher run as a person opens the app, its checks answered by the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    /**
     * The launcher is named only as a string and loaded through Class.forName; the same string is
     * also set as the component of each launch intent.
     */
    private static final String INTRO = "kr.co.garmelix.pooqV2.main.IntroActivity";

    /** The launcher, as the manifest names it. */
    @SuppressWarnings("unchecked")
    static Class<? extends Activity> introClass() throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(INTRO);
    }

    /** Runs the main looper until the intro opens its next screen (its checks run off the main thread). */
    static Intent nextScreen(Application app) throws InterruptedException {
        // At most 400 rounds with a 50 ms sleep between them, about 20 seconds of wall time,
        // before it returns null; assertNotNull in the callers turns that into a failure.
        for (int i = 0; i < 400; i++) {
            // idle() runs only what is already queued, and the sleep lets background work post
            // more before the next round.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity takes the recorded intent off Robolectric's queue, so a later
            // call will not see the same start again.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void notSignedInReachesTheCoverPage() throws Exception {
        BackendServer.start();
        // Signing out before the activity is built lets the intro's checks start from the
        // signed-out state.
        MyTeamSettingActivityTest.signOut();
        Class<? extends Activity> introClass = introClass();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, INTRO);
        // Closing the controller at the end of the try block tears the activity down even when an
        // assertion fails.
        try (ActivityController<? extends Activity> intro = Robolectric.buildActivity(introClass, launch).setup()) {
            Intent next = nextScreen(app);
            assertNotNull(next);
            assertEquals("kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageActivity",
                    next.getComponent().getClassName());
            // The stand-in answers a domestic ip.
            assertFalse(PrefMgr.INSTANCE.getBoolean("PREF_IS_ABROAD", true));
        }
    }

    @Test
    public void deepLinkOpensHomeWithTheLink() throws Exception {
        BackendServer.start();
        Class<? extends Activity> introClass = introClass();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("captvpooq://search?keyword=sea")).setClassName(app, INTRO);
        try (ActivityController<? extends Activity> intro = Robolectric.buildActivity(introClass, launch).setup()) {
            Intent next = nextScreen(app);
            assertNotNull(next);
            assertEquals("kr.co.garmelix.pooqV2.presentation.navigation.NavigationHomeActivity",
                    next.getComponent().getClassName());
            assertEquals("ACTION_DEEPLINK", next.getAction());
            assertEquals("captvpooq://search?keyword=sea", next.getStringExtra("deeplink"));
        }
    }
}
