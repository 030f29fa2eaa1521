package kr.co.garmelix.pooqV2.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import kr.co.garmelix.pooqV2.ScreenTextsKt;
import kr.co.garmelix.pooqV2.presentation.util.PooqConstants;

/** Deep links: each captvpooq:// host opens its screen, as home and the web pages hand the link to DeepLinkHandler. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkHandlerTest {

    private static final String PKG = "kr.co.garmelix.pooqV2.presentation.";

    private static Intent open(String link) {
        Application app = RuntimeEnvironment.getApplication();
        ScreenTextsKt.launcherHasRun();
        // A fresh host per link, so no state from an earlier link's host carries over.
        ComponentActivity host = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        DeepLinkHandler.handleCaptvpooqUrl(host, link, false);
        // Robolectric removes the Intent it returns from its queue, so each call sees only the
        // start caused by its own link.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void eachHostOpensItsScreen() {
        Intent notices = open("captvpooq://customer/notice_list");
        assertEquals(PKG + "customer.CustomerActivity", notices.getComponent().getClassName());
        // The -1 default makes a missing extra fail the check instead of matching.
        assertEquals(1, notices.getIntExtra("BUNDLE_KEY_PAGER_TYPE", -1));

        Intent events = open("captvpooq://customer/event_list");
        assertEquals(PKG + "event.EventWebViewActivity", events.getComponent().getClassName());

        Intent movieHistory = open("captvpooq://mypooq/use_list_movie_history");
        assertEquals(1, movieHistory.getIntExtra("tabIndex", -1));

        Intent login = open("captvpooq://login");
        assertEquals(PKG + "user.login.LoginActivity", login.getComponent().getClassName());

        // Screens opened by class name go through home, which starts them.
        Intent tags = open("captvpooq://search/tag?type=movie");
        // Links opened by class name start home with the target's name and arguments as extras,
        // not the target itself.
        assertEquals(PKG + "navigation.NavigationHomeActivity", tags.getComponent().getClassName());
        assertEquals(PooqConstants.startActivityAction, tags.getAction());
        assertEquals(PKG + "search.TagSearchActivityByCompose", tags.getStringExtra("className"));
        assertEquals(1, tags.getBundleExtra("args").getInt("tagId", -1));

        Intent searchTab = open("captvpooq://search");
        assertEquals("ACTION_MOVE_SEARCH_TAB", searchTab.getAction());
    }

    @Test
    public void searchLinkFillsTheParametersItLacks() {
        Intent search = open("captvpooq://search?keyword=sea");
        assertEquals(PKG + "search.SearchActivityByCompose", search.getStringExtra("className"));
        // Only keyword is given, so "all", "0", "10" and "score" are the values the handler fills
        // in.
        assertEquals(Arrays.asList("all", "sea", "0", "10", "score"), searchArgs(search));
        Intent given = open("captvpooq://search?keyword=sea&category=movie&offset=20&limit=5&orderby=new");
        // With every parameter given, each value passes through unchanged.
        assertEquals(Arrays.asList("movie", "sea", "20", "5", "new"), searchArgs(given));
    }

    private static List<String> searchArgs(Intent intent) {
        Bundle args = intent.getBundleExtra("args");
        // Reads in the order category, keyword, offset, limit, orderby, and as strings, so numbers
        // compare as "0" and "10".
        return Arrays.asList(args.getString("category"), args.getString("keyword"), args.getString("offset"),
                args.getString("limit"), args.getString("orderby"));
    }
}
