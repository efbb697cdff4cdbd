// Drives the app under Robolectric, which stands in for the device: starts the stand-ins, grants
// the permissions the app asks for (as the user would), gives the device's media player the
// (silent) sounds, starts activities as Android would and lets the main looper and the app's
// background threads run. Used by the start command (AppStart) and by the tests.
package standin;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Environment;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public class AppDriver {

    public final StandIns standIns;
    public final Application app;
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private ActivityController<? extends Activity> current;

    // Call before anything touches the application (tests run with @LazyApplication(ON)).
    public AppDriver() throws Exception {
        standIns = StandIns.start();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app = RuntimeEnvironment.getApplication();
        // A device runs each app in its own process, which ACRA's handler ends on an uncaught
        // exception; here one JVM holds every test, so such an exception, say in a thread an
        // earlier test left running, is printed and ends only its thread.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        // Every device has an ANDROID_ID; the app binds an account to it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0a2b3c4d6e7f");
    }

    public Activity startLauncher() {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    // Starts the activity the intent names; the one on screen before it is paused and stopped,
    // and destroyed when it has finished.
    public Activity start(Intent intent) {
        ActivityController<? extends Activity> previous = current;
        if (previous != null && !previous.get().isDestroyed()) {
            previous.pause();
        }
        // The device reports this app's task with the new activity on top.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = intent.getComponent();
        task.baseActivity = intent.getComponent();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        current = Robolectric.buildActivity(activityClass(intent), intent).setup();
        started.add(current);
        if (previous != null && !previous.get().isDestroyed()) {
            previous.stop();
            if (previous.get().isFinishing()) {
                previous.destroy();
            }
        }
        return current.get();
    }

    // The user leaves the app with the home key: the activity on screen is paused and stopped.
    public void home() {
        current.pause();
        current.stop();
    }

    // The user comes back to the app: the activity on screen is restarted and resumed.
    public void returnToApp() {
        current.restart().resume();
    }

    public Activity current() {
        return current == null ? null : current.get();
    }

    // Lets the main looper run for the given time (on the device's clock), with real time for the
    // app's background threads in between.
    public void run(long millis) {
        for (long t = 0; t < millis; t += 50) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        ShadowLooper.idleMainLooper();
    }

    // Runs until the app starts another activity, and starts it; null when none comes in time.
    public Activity next(long maxMillis) {
        for (long t = 0; t <= maxMillis; t += 100) {
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) {
                return start(intent);
            }
            run(100);
        }
        return null;
    }

    // Follows started activities until one of the given class is on screen; null when it does not come.
    public <T extends Activity> T waitFor(Class<T> cls, long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        while (!cls.isInstance(current()) && System.currentTimeMillis() < end) {
            next(Math.max(0, end - System.currentTimeMillis()));
        }
        return cls.isInstance(current()) ? cls.cast(current()) : null;
    }

    // Gives every SurfaceView on the screen its surface, as the device does once the window shows:
    // surfaceCreated, then surfaceChanged with the view's size (480 x 800 while it is not laid out).
    public static void showSurfaces(Activity activity) {
        List<View> views = new ArrayList<>(Collections.singletonList(activity.getWindow().getDecorView()));
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (view instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++) {
                    views.add(((ViewGroup) view).getChildAt(c));
                }
            }
            if (view instanceof SurfaceView) {
                ShadowSurfaceView.FakeSurfaceHolder holder = Shadow.<ShadowSurfaceView>extract(view).getFakeSurfaceHolder();
                for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                    callback.surfaceCreated(holder);
                }
                boolean laid = view.getWidth() > 0 && view.getHeight() > 0;
                holder.emitSurfaceChanged(PixelFormat.RGBA_8888, laid ? view.getWidth() : 480, laid ? view.getHeight() : 800);
            }
        }
    }

    // The class and the visible text of the screen, and of the dialog it shows, if any.
    public static String describe(Activity activity) {
        StringBuilder text = new StringBuilder(activity.getClass().getSimpleName()).append(':');
        texts(activity.getWindow().getDecorView(), text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            text.append(" [dialog:");
            texts(dialog.getWindow().getDecorView(), text);
            text.append(" ]");
        }
        return text.toString();
    }

    private static void texts(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
