package kr.co.garmelix.pooqV2.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import standin.backend.BackendServer;

/**
 * The start command (not part of the test run: surefire runs it only when named):
 * {@code mvn -o -B test -Dtest=StartRunner [-Ddeeplink=captvpooq://...]}. Starts the backend
 * stand-in, opens the launcher as a person opens the app (or with the deep link), follows each
 * screen that the app opens, prints its name and visible text and writes its screenshot to
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    private static final int MAX_SCREENS = 6;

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

        Activity activity = Robolectric.buildActivity(intro, intent).setup().get();
        for (int n = 1; n <= MAX_SCREENS; n++) {
            Intent next = settle(app);
            report(n, activity, dir);
            if (next == null) break;
            System.out.println("   -> " + next);
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(screen, next).setup().get();
        }
    }

    /** Lets the screen load (its requests run off the main thread) for up to 5 seconds, or until it opens another. */
    private static Intent settle(Application app) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    private static void report(int n, Activity activity, File dir) throws Exception {
        System.out.println("== screen " + n + ": " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printText(root);
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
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
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printText(group.getChildAt(i));
        }
    }
}
