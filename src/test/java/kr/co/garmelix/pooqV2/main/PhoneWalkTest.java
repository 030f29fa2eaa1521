/*
 * Walks the app from launch to the settings page by sending touch events, keeping its own stack of
 * open activities and their request codes. settle advances the main looper, builds each activity
 * the top one starts, pops finished ones and delivers onActivityResult by hand. touch finds a
 * control by its label, either as a clickable View or as a clickable Compose semantics node. It
 * checks that the control lies on the screen and is what a press at its centre reaches, then taps
 * it and settles. type sets text through a Compose field's SetText action, and checkControls
 * sweeps each screen's clickable views for size and horizontal fit.
 */
package kr.co.garmelix.pooqV2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.ScreenTextsKt;
import kr.co.garmelix.pooqV2.presentation.baseball.myteam.MyTeamSettingActivityTest;
import kr.co.garmelix.pooqV2.presentation.playback.ShadowCastContext;
import kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageActivity;
import kr.co.garmelix.pooqV2.presentation.setting.SettingsActivity;
import kr.co.garmelix.pooqV2.presentation.web.QuaraniaWebView;
import standin.backend.BackendServer;

/**
 * The walk from the start on a phone of 360 by 740 dp, by touch: sign-in, profile, the notice dialogs, home's tabs
 * and the settings page. Each control touched is on the screen, not 0 px, and reached by a touch at its centre, and
 * the clickable views of each screen reached have a size and stand within the screen's width.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCastContext.class, qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneWalkTest {

    /**
     * Open activities, top first; requestCodes runs in parallel, with index 0 for the top and -1
     * where nothing waits for a result.
     */
    private final Deque<Activity> screens = new ArrayDeque<>();
    private final List<Integer> requestCodes = new ArrayList<>();

    @Test
    public void walkFromTheStartByTouch() throws Exception {
        BackendServer.start();
        ScreenTextsKt.composeClockOfThisTest();
        MyTeamSettingActivityTest.signOut();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, IntroActivityTest.introClass().getName());
        // The launcher is the bottom of the stack, and settle never pops the last entry, so there
        // is always a top.
        push(Robolectric.buildActivity(IntroActivityTest.introClass(), launch).setup().get(), -1);
        settle();
        // The cover page is web content, which a JVM host doesn't render: its login link is handed on as a tap hands it.
        assertTrue(top() instanceof CoverPageActivity);
        StartRunner.find(top().getWindow().getDecorView(), QuaraniaWebView.class).getDoOverrideUrlLoading().invoke("captvpooq://member/login");
        settle();
        // Indexes 0 and 1 follow the order in which collect meets the login screen's text fields
        // in a depth-first walk.
        type(0, "viewer@example.com");
        type(1, "viewer1234");
        touch("로그인");
        // The profile's picture above its name, then the two notice dialogs' 확인.
        touch("시청자");
        touch("확인");
        touch("확인");
        assertEquals("NavigationHomeActivity", top().getClass().getSimpleName());
        checkControls(top().getWindow().getDecorView());
        // Each tab can show different content, so the sweep is repeated after each one is touched.
        for (int tab : new int[]{R.id.navigation_live, R.id.navigation_search, R.id.navigation_my}) {
            touch(top().findViewById(tab));
            checkControls(top().getWindow().getDecorView());
        }
        touch("설정");
        assertTrue(top() instanceof SettingsActivity);
        checkControls(top().getWindow().getDecorView());
    }

    private Activity top() {
        return screens.peek();
    }

    private void push(Activity activity, int requestCode) {
        screens.push(activity);
        // Inserting at index 0 keeps this list aligned with the deque, whose push also puts the
        // new activity first.
        requestCodes.add(0, requestCode);
    }

    /** Runs the screen for up to 3 seconds, opening each screen it starts and handing a closed one's result to the one below. */
    private void settle() throws Exception {
        // Each round is 50 ms of looper time plus a 40 ms sleep. The counter resets when a screen
        // opens, so the window starts over for each new screen and a chain of starts can run
        // longer than 3 seconds.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            ScreenTextsKt.visibleTexts(top().getWindow().getDecorView());
            IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
            // A start with no component, an implicit intent, is left unopened.
            if (next != null && next.intent.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class);
                boolean forward = (next.intent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0;
                // With FORWARD_RESULT the new screen answers whoever started the current top, so
                // it takes the top's code and the top is finished. For example, a screen opened
                // with code 5 that forwards gives the next screen code 5, and that screen's result
                // goes back to the screen that asked with 5.
                int code = forward ? requestCodes.get(0) : next.requestCode;
                if (forward) screens.peek().finish();
                push(Robolectric.buildActivity(type, next.intent).setup().get(), code);
                i = 0;
                continue;
            }
            // Pops finished screens down to the first live one, but only the topmost finished
            // screen's result is delivered, to the live screen left on top.
            while (screens.size() > 1 && top().isFinishing()) {
                Activity done = screens.pop();
                int code = requestCodes.remove(0);
                // Finished screens further down are dropped along with their codes, and no result
                // is delivered for them.
                while (screens.size() > 1 && top().isFinishing()) { screens.pop(); requestCodes.remove(0); }
                // A negative code, the -1 of a plain start, means nothing waits, so no result is
                // delivered. Reflection is needed because onActivityResult is protected.
                if (code >= 0) ReflectionHelpers.callInstanceMethod(Activity.class, top(), "onActivityResult", ClassParameter.from(int.class, code),
                        ClassParameter.from(int.class, shadowOf(done).getResultCode()), ClassParameter.from(Intent.class, shadowOf(done).getResultIntent()));
            }
            Thread.sleep(40);
        }
    }

    private View window() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog takes touches and typing; otherwise the top activity's window does.
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** Types into the screen's [index]th Compose text field, as the keyboard does. */
    private void type(int index, String text) {
        List<SemanticsNode> fields = new ArrayList<>();
        // find returns the first ViewRootForTest in a depth-first walk, so only that Compose host
        // is searched.
        collect(StartRunner.find(window(), ViewRootForTest.class).getSemanticsOwner().getUnmergedRootSemanticsNode(), fields);
        // SetText replaces the field's whole text, as a keyboard commit would; an index past the
        // fields found throws IndexOutOfBoundsException.
        SemanticsConfigurationKt.getOrNull(fields.get(index).getConfig(), SemanticsActions.INSTANCE.getSetText()).getAction()
                .invoke(new AnnotatedString(text, Collections.emptyList(), Collections.emptyList()));
    }

    private static void collect(SemanticsNode node, List<SemanticsNode> fields) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) fields.add(node);
        for (SemanticsNode child : node.getChildren()) collect(child, fields);
    }

    /** Touches the control that shows [label]: a text view, or a Compose node (the clickable one that holds it, or the picture above it). */
    private void touch(String label) throws Exception {
        View root = window();
        // A View match wins, and the Compose tree is searched only when no visible clickable view
        // shows the label.
        View view = shown(root, label);
        if (view != null) {
            touch(view);
            return;
        }
        ViewRootForTest compose = StartRunner.find(root, ViewRootForTest.class);
        // Layout is forced first so that the node's window bounds are current before they are
        // checked and tapped.
        compose.measureAndLayoutForTest();
        SemanticsNode node = clickable(compose.getSemanticsOwner().getUnmergedRootSemanticsNode(), label);
        assertNotNull(label + " is not on the screen", node);
        androidx.compose.ui.geometry.Rect bounds = node.getBoundsInWindow();
        // Compose bounds are float pixels, rounded so they get the same on-screen check that views
        // get.
        assertOnScreen(label, root, Math.round(bounds.getLeft()), Math.round(bounds.getTop()), Math.round(bounds.getWidth()), Math.round(bounds.getHeight()));
        tap(root, (bounds.getLeft() + bounds.getRight()) / 2, (bounds.getTop() + bounds.getBottom()) / 2);
    }

    /** Touches [view] at its centre, after checking that it is on the screen, has a size and is what the touch reaches. */
    private void touch(View view) throws Exception {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        String name = view.getClass().getSimpleName() + " " + view.getContentDescription();
        assertOnScreen(name, root, at[0], at[1], view.getWidth(), view.getHeight());
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // touchTarget presses and then cancels, so this check does not itself click the control.
        View reached = touchTarget(root, x, y);
        // Passes when the reached view is the control, lies inside it (such as its label), or
        // contains it (a parent that handles the touch).
        assertTrue(name + " is covered by " + reached, reached == view || within(reached, view) || within(view, reached));
        tap(root, x, y);
    }

    private static void assertOnScreen(String name, View root, int left, int top, int width, int height) {
        assertTrue(name + " is 0 px: " + width + "x" + height, width > 0 && height > 0);
        assertTrue(name + " is off the screen at " + left + "," + top, left >= 0 && top >= 0 && left + width <= root.getWidth() && top + height <= root.getHeight());
    }

    private void tap(View root, float x, float y) throws Exception {
        long time = SystemClock.uptimeMillis();
        // Down and up are 50 ms apart, with the looper run between them, so the gesture reads as a
        // short tap; settle then opens whatever the tap starts.
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** The view that a touch at (x, y) reaches: each ViewGroup's first touch target after a press, which is then cancelled. */
    private static View touchTarget(View root, float x, float y) throws Exception {
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // mFirstTouchTarget heads a ViewGroup's private chain of the children that took the
        // current gesture, so it is read by reflection.
        Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
        first.setAccessible(true);
        View view = root;
        // Descends while the current group has a target and stops at a plain View or at a group
        // that handled the press itself.
        while (view instanceof ViewGroup && first.get(view) != null) {
            Object target = first.get(view);
            view = ReflectionHelpers.getField(target, "child");
        }
        // The cancel clears the touch targets and any pressed state, so the later tap starts
        // fresh.
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_CANCEL, x, y, 0));
        return view;
    }

    /**
     * Each shown clickable view of the screen has a size and stands within the screen's width, unless a list that
     * scrolls sideways holds it; one that a list scrolls below the screen is reached by scrolling.
     */
    private static void checkControls(View view) {
        // A hidden view's whole subtree is skipped, children included.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.isClickable() && !sideways(view)) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // Views with no id are named by android.R.id.empty, because getResourceName throws for
            // NO_ID.
            String name = view.getClass().getSimpleName() + " " + view.getResources().getResourceName(view.getId() == View.NO_ID ? android.R.id.empty : view.getId());
            assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
            // Only the horizontal extent is checked, since a view below the bottom edge may sit in
            // a list that scrolls down.
            assertTrue(name + " is off the screen's side", at[0] >= 0 && at[0] + view.getWidth() <= view.getRootView().getWidth());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) checkControls(((ViewGroup) view).getChildAt(i));
        }
    }

    private static boolean sideways(View view) {
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            // Both directions are tested because a list resting at one end can still scroll the
            // other way.
            if (((View) parent).canScrollHorizontally(1) || ((View) parent).canScrollHorizontally(-1)) return true;
        }
        return false;
    }

    private static boolean within(View inner, View outer) {
        // Only ancestors are compared, so a view is never within itself.
        for (ViewParent parent = inner.getParent(); parent != null; parent = parent.getParent()) if (parent == outer) return true;
        return false;
    }

    private static View shown(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares characters, so styled text still matches. A match climbs to the
        // nearest clickable ancestor; if there is none, the search goes on.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            for (View control = view; control != null; control = control.getParent() instanceof View ? (View) control.getParent() : null) {
                if (control.isClickable()) return control;
            }
        }
        // String.valueOf turns a missing description into the text "null".
        if (label.contentEquals(String.valueOf(view.getContentDescription())) && view.isClickable()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The clickable Compose node that holds [label], or whose sibling shows it as its caption (a picture above its name). */
    private static SemanticsNode clickable(SemanticsNode node, String label) {
        // A node is tested before its children, so the outermost clickable node holding the label
        // wins.
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && holds(node, label)) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = clickable(child, label);
            if (found != null) return found;
        }
        // Tried only when no descendant matched. For children [picture, name] where the name shows
        // the label, the clickable picture just before it is returned.
        for (int i = 1; i < node.getChildren().size(); i++) {
            SemanticsNode caption = node.getChildren().get(i), above = node.getChildren().get(i - 1);
            if (holds(caption, label) && above.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) return above;
        }
        return null;
    }

    private static boolean holds(SemanticsNode node, String label) {
        List<?> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        // The search covers the whole subtree, so a clickable row matches on the text of any of
        // its children.
        if (texts != null && texts.stream().anyMatch(t -> label.equals(String.valueOf(t)))) return true;
        for (SemanticsNode child : node.getChildren()) if (holds(child, label)) return true;
        return false;
    }
}
