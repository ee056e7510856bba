package com.evbedex.buyerapp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * The start command (README): mvn -B -q test -Dtest=AppStart -Dapp.link=<optional deep link>.
 * Starts the backend stand-in and points the app at it (backend.url), starts the launcher
 * activity of the manifest (with the deep link as the launch intent's data when given), lets it
 * settle and writes what the window shows to target/app-start.png. Left out of the normal test
 * run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStart {

    @Test
    public void start() throws Exception {
        backend.BackendServer server = backend.BackendServer.Companion.start(0);
        System.setProperty("backend.url", server.getUrl());
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(intent, 0);
            if (launchers.isEmpty()) {
                throw new IllegalStateException("The manifest names no launcher activity");
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launchers.get(0).activityInfo.name);
            intent.setClassName(launchers.get(0).activityInfo.packageName, launcher.getName());
            String link = System.getProperty("app.link", "");
            if (!link.isEmpty()) {
                intent.setData(Uri.parse(link));
            }

            // Robolectric installs no content provider of the manifest: Firebase's provider
            // (initOrder 100, first: the default FirebaseApp from res) and App Startup's provider
            // (which starts Koin and saves the tenant) are set up here as the system would.
            Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class,
                    RuntimeEnvironment.getApplication().getPackageName() + ".firebaseinitprovider");
            Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class,
                    RuntimeEnvironment.getApplication().getPackageName() + ".androidx-startup");
            // React Native posts a frame callback on every frame; with a paused Choreographer the
            // frames run as settle() advances the clock instead of setup() never going idle.
            ShadowChoreographer.setPaused(true);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, intent).setup();
            settle(Duration.ofSeconds(8));
            if (!link.isEmpty()) {
                ShellTestSupportKt.openSdkLink(((MainApplication) RuntimeEnvironment.getApplication())
                        .getReactNativeHost().getReactInstanceManager().getCurrentReactContext(), link);
                settle(Duration.ofSeconds(12));
            }
            Activity activity = controller.get();

            View decor = activity.getWindow().getDecorView();
            int width = decor.getWidth() > 0 ? decor.getWidth() : 1080;
            int height = decor.getHeight() > 0 ? decor.getHeight() : 1920;
            if (decor.getWidth() == 0) {
                decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                decor.layout(0, 0, width, height);
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            decor.draw(canvas);
            // Sheets, dialogs and popups have windows of their own: drawn over it where they stand.
            android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
            for (String name : windows.getViewRootNames()) {
                View root = windows.getRootView(name);
                if (root == decor || root.getWidth() == 0) continue;
                int[] at = new int[2];
                root.getLocationOnScreen(at);
                canvas.save();
                canvas.translate(at[0], at[1]);
                root.draw(canvas);
                canvas.restore();
            }
            File out = new File("target/app-start.png").getAbsoluteFile();
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("App start screenshot: " + out.getPath()
                    + (link.isEmpty() ? "" : " (link " + link + ")"));
        } finally {
            System.clearProperty("backend.url");
            server.stop();
        }
    }

    /** Runs the main looper in small steps of virtual time, letting background work answer. */
    private static void settle(Duration total) throws InterruptedException {
        long steps = total.toMillis() / 100;
        for (long i = 0; i < steps; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        ShadowLooper.shadowMainLooper().idle();
    }
}
