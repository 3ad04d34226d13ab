/*
 * Walks the first launch from splash through consent and guide to home, building each next screen
 * from the intent the one before it started. After each step, show lets pending work settle,
 * prints the visible texts and saves a bitmap. The shot field numbers those files in order within
 * the run.
 */
package com.hjq.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;


import com.hjq.demo.config.ServerConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Starts the app as a launcher would: the manifest's launcher activity, under Robolectric, against the server
 * named by app.server.host (or a stub server of its own), then taps through the first launch; prints what each
 * screen shows and saves it as target/screens/N-name.png. Run: see README.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppTestCase {

    /**
     * Counts saved screenshots, so the file names sort in the order the screens appeared.
     */
    private int shot;

    @Test
    public void firstLaunch() throws Exception {
        // When app.server is set, it overrides the host chosen in startServer, so the run talks to
        // that server instead.
        if (System.getProperty("app.server") != null) {
            System.setProperty(ServerConfig.HOST_PROPERTY, System.getProperty("app.server"));
        }
        Context context = RuntimeEnvironment.getApplication();
        // The package manager's launch intent names the manifest's launcher activity, so the test
        // follows the manifest rather than a fixed class.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        show("splash", splash.getWindow().getDecorView());
        // 1.5 seconds of looper time lets the splash's timed step run, and that step brings up the
        // consent dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Dialog consent = ShadowDialog.getLatestDialog();
        show("consent", consent.getWindow().getDecorView());
        consent.findViewById(R.id.tv_privacy_confirm).performClick();
        Activity guide = open(splash);
        show("guide", guide.getWindow().getDecorView());
        // Jumping to the last guide page is posted to the pager so it runs after layout, and the
        // next button is awaited until it exists and shows.
        guide.findViewById(R.id.vp_guide_pager).post(() ->
                ((androidx.viewpager.widget.ViewPager) guide.findViewById(R.id.vp_guide_pager)).setCurrentItem(2, false));
        await(() -> guide.findViewById(R.id.rl_next) != null && guide.findViewById(R.id.rl_next).isShown());
        show("guide-last", guide.getWindow().getDecorView());
        guide.findViewById(R.id.rl_next).performClick();
        Activity home = open(guide);
        // More than eight visible texts is taken as the sign that home has loaded its data.
        await(() -> texts(home.getWindow().getDecorView()).size() > 8);
        show("home", home.getWindow().getDecorView());
    }

    private Activity open(Activity from) throws ClassNotFoundException {
        Intent intent = nextStarted(from);
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    private void show(String name, View view) throws IOException {
        // await(() -> true) runs the looper once, so posted work lands before the texts are read
        // and the view is drawn.
        await(() -> true);
        System.out.println("== " + name + ": " + texts(view));
        // createBitmap rejects a zero size, so each side is at least one pixel even for an
        // unmeasured view.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // shot is pre-incremented, so the first file is 1-splash.png.
        File file = new File("target/screens/" + (++shot) + "-" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
