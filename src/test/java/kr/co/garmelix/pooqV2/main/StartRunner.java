package kr.co.garmelix.pooqV2.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kr.co.garmelix.pooqV2.ScreenTextsKt;
import kr.co.garmelix.pooqV2.presentation.playback.ShadowCastContext;
import kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageActivity;
import kr.co.garmelix.pooqV2.presentation.user.login.LoginActivity;
import kr.co.garmelix.pooqV2.presentation.user.profile.UserProfileActivity;
import kr.co.garmelix.pooqV2.presentation.web.QuaraniaWebView;

import standin.backend.BackendServer;

/**
 * The start command (not part of the test run: surefire runs it only when named):
 * {@code mvn -o -B test -Dtest=StartRunner [-Ddeeplink=captvpooq://...]}. Starts the backend
 * stand-in, opens the launcher as a person opens the app (or with the deep link), follows each
 * screen that the app opens, prints its name and visible text and writes its screenshot to
 * target/screens/. Where a screen waits for the person, it takes the person's step (see {@link #personsStep}).
 * The host's missing Play-services Cast part is given as the player's tests give it ({@link ShadowCastContext}).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCastContext.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    private static final int MAX_SCREENS = 10;

    @Test
    public void start() throws Exception {
        Class<? extends Activity> intro = IntroActivityTest.introClass();
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        String deeplink = System.getProperty("deeplink", "");
        Intent intent = deeplink.isEmpty()
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
        intent.setClassName(app, intro.getName());
        File dir = new File("target/screens");
        dir.mkdirs();

        Screen screen = new Screen(Robolectric.buildActivity(intro, intent).setup(), null, -1);
        Deque<Screen> below = new ArrayDeque<>();
        Set<String> stepsTaken = new HashSet<>();
        for (int n = 1; n <= MAX_SCREENS; n++) {
            IntentForResult next = settle(screen.activity);
            report(n, screen.activity, dir);
            while (next == null && !screen.activity.isFinishing() && personsStep(screen.activity, stepsTaken)) {
                next = settle(screen.activity);
            }
            if (next == null && screen.activity.isFinishing() && !below.isEmpty()) {
                // Back to the screen below, which gets the result if it waits for one.
                int code = shadowOf(screen.activity).getResultCode();
                System.out.println("   <- back, result " + code);
                if (screen.replyTo != null && screen.requestCode >= 0) {
                    ReflectionHelpers.callInstanceMethod(Activity.class, screen.replyTo.activity, "onActivityResult",
                            ClassParameter.from(int.class, screen.requestCode), ClassParameter.from(int.class, code),
                            ClassParameter.from(Intent.class, shadowOf(screen.activity).getResultIntent()));
                }
                do screen = below.pop(); while (screen.activity.isFinishing() && !below.isEmpty());
                continue;
            }
            if (next == null) break;
            System.out.println("   -> " + next.intent);
            Class<? extends Activity> type = Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class);
            Screen open = type.isInstance(screen.activity) ? screen
                    : below.stream().filter(b -> type.isInstance(b.activity)).findFirst().orElse(null);
            if (open != null && (next.intent.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)) != 0) {
                // The screen already open takes the intent as a new one (CLEAR_TOP closes those above it).
                while (screen != open) screen = below.pop();
                screen.controller.newIntent(next.intent);
                continue;
            }
            boolean forward = (next.intent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0;
            below.push(screen);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next.intent).setup();
            screen = forward ? new Screen(controller, screen.replyTo, screen.requestCode) : new Screen(controller, screen, next.requestCode);
        }
    }

    /** A screen, and the screen that its result goes to (the one that started it for a result). */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Activity activity;
        final Screen replyTo;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Screen replyTo, int requestCode) {
            this.controller = controller;
            this.activity = controller.get();
            this.replyTo = replyTo;
            this.requestCode = requestCode;
        }
    }

    /**
     * What a person does where a screen waits: answers a dialog with its first button; on the cover
     * page taps its login link (the page is web content, which a JVM host does not render, so the
     * link is handed to the page's web view as a tap hands it); on the login screen signs in as the
     * backend stand-in's first user, as the login button does. Each step once; false when none is left.
     */
    private static boolean personsStep(Activity activity, Set<String> stepsTaken) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   dialog:");
            printText(dialog.getWindow().getDecorView());
            View button = firstButton(dialog.getWindow().getDecorView());
            if (button == null) return false;
            System.out.println("   [taps " + ((TextView) button).getText() + "]");
            button.performClick();
            return true;
        }
        if (!stepsTaken.add(activity.getClass().getName())) return false;
        if (activity instanceof CoverPageActivity) {
            QuaraniaWebView page = find(activity.getWindow().getDecorView(), QuaraniaWebView.class);
            if (page == null || page.getDoOverrideUrlLoading() == null) return false;
            System.out.println("   [taps the page's login link]");
            page.getDoOverrideUrlLoading().invoke("captvpooq://member/login");
            return true;
        }
        JsonObject user = null;
        for (JsonElement each : JsonParser.parseString(new String(Files.readAllBytes(Paths.get(
                System.getProperty("backend.data"), "users.json")), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("users")) {
            String id = each.getAsJsonObject().get("id").getAsString();
            if (user == null && System.getProperty("user", id).equals(id)) user = each.getAsJsonObject();
        }
        if (activity instanceof LoginActivity) {
            String id = user.get("id").getAsString();
            System.out.println("   [signs in as " + id + "]");
            ((LoginActivity) activity).getLoginViewModel().loginGeneral(id, user.get("password").getAsString());
            return true;
        }
        if (activity instanceof UserProfileActivity) {
            String profile = user.getAsJsonArray("profiles").get(0).getAsJsonObject().get("nickname").getAsString();
            ViewRootForTest compose = find(activity.getWindow().getDecorView(), ViewRootForTest.class);
            SemanticsNode node = compose == null ? null : clickable(compose.getSemanticsOwner().getRootSemanticsNode(), profile);
            if (node == null) return false;
            System.out.println("   [taps the profile " + profile + "]");
            SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
            return true;
        }
        return false;
    }

    /** The Compose node that a tap on the given text, or on the picture above that caption, reaches. */
    private static SemanticsNode clickable(SemanticsNode node, String text) {
        if (onClick(node) && holds(node, text)) return node;
        if (node.getChildren().stream().anyMatch(c -> holds(c, text))) {
            for (SemanticsNode child : node.getChildren()) if (onClick(child)) return child;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = clickable(child, text);
            if (found != null) return found;
        }
        return null;
    }

    private static boolean onClick(SemanticsNode node) {
        return node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick());
    }

    private static boolean holds(SemanticsNode node, String text) {
        List<?> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        return texts != null && texts.stream().anyMatch(t -> text.equals(String.valueOf(t)));
    }

    private static View firstButton(View view) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && view.isClickable() && ((TextView) view).getText().length() > 0) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = firstButton(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Lets the screen load (its requests run off the main thread; the main looper's clock goes on with
     * the time, so that frames and posted work run) for up to 5 seconds, or until it opens another or closes.
     */
    private static IntentForResult settle(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Lays the screen out as a device's drawing does: a Compose list builds (and loads) its rows there.
            ScreenTextsKt.visibleTexts(activity.getWindow().getDecorView());
            IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            if (next != null) return next;
            if (activity.isFinishing()) return null;
            Thread.sleep(50);
        }
        return null;
    }

    private static void report(int n, Activity activity, File dir) throws Exception {
        System.out.println("== screen " + n + ": " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0 || root.isLayoutRequested()) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A device draws frame after frame: a picture's cross-fade, started by the first frame, has ended by a later one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        root.draw(new Canvas(bitmap));
        // After the draw: a Compose screen measures and places its pending content while it draws.
        printText(root);
        File file = new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file.getPath());
    }

    private static void printText(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) System.out.println("   " + text);
        }
        if (view instanceof ViewRootForTest) printText(((ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printText(group.getChildAt(i));
        }
    }

    /** A Compose screen's text, as its semantics give it to accessibility. */
    private static void printText(SemanticsNode node) {
        Object field = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getEditableText());
        if (field != null && field.toString().length() > 0) System.out.println("   [" + field + "]");
        List<?> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        String line = text == null ? "" : text.stream().map(String::valueOf).collect(java.util.stream.Collectors.joining(" "));
        if (!line.isBlank()) System.out.println("   " + line);
        for (SemanticsNode child : node.getChildren()) printText(child);
    }
}
