package com.obraren.host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host here: Robolectric plays Android. Run by the README's start command
 * (mvn test -Dtest=AppHost): it starts the replacement server, lets Robolectric create the
 * manifest's Application, launches the manifest's launcher activity, runs each activity that it
 * starts until the home screen shows, and saves each screen as target/screens/NN-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    private int shot;

    @Before
    public void startServer() throws IOException {
        ReplacementServer.start();
    }

    @After
    public void stopServer() {
        ReplacementServer.stop();
    }

    @Test
    public void start() throws IOException {
        Activity activity = launch(RuntimeEnvironment.getApplication(), "android.intent.category.LAUNCHER");
        String home = System.getProperty("host.home", "com.obraren.main.MainActivity");
        for (int step = 0; step < 10 && activity != null; step++) {
            run(Duration.ofSeconds(2));
            save(activity);
            if (activity.getClass().getName().equals(home)) {
                run(Duration.ofSeconds(3));
                save(activity);
                return;
            }
            // A person closes a full-screen ad by tapping it, as on the splash
            tapAd(activity.getWindow().getDecorView());
            run(Duration.ofSeconds(1));
            activity = next(activity);
        }
        throw new AssertionError("the home screen did not show");
    }

    /** Taps the ad stand-in's placeholder, if one shows. */
    public static boolean tapAd(View view) {
        if (view instanceof android.widget.TextView && "AD".contentEquals(((android.widget.TextView) view).getText())
                && view.isShown()) {
            return view.performClick();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (tapAd(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    public static Activity launch(android.content.Context context, String category) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(category).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new AssertionError("no launcher activity in the manifest");
        }
        main.setClassName(context, found.get(0).activityInfo.name);
        return start(main);
    }

    /** The activity that this one started, if any. */
    public static Activity next(Activity activity) {
        // Robolectric does not start an activity when one is launched; it only records the intent
        // on the shadow of the activity or the application that launched it. That intent is then
        // built and set up here by hand, whereas on a device the system starts the activity
        // itself.
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started == null) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return started == null ? null : start(started);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper run for that long of the app's clock, with real time for the network. */
    public static void run(Duration duration) {
        long end = System.currentTimeMillis() + duration.toMillis();
        while (System.currentTimeMillis() < end) {
            // Each pass moves the paused main looper's clock forward 100 ms but sleeps only 20 ms
            // of real time, and the loop ends by the wall clock. So within a 2-second run the
            // app's clock can move up to about 10 seconds, unlike a device, where the looper keeps
            // real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private void save(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
