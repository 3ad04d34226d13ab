/*
 * Opens the two placeholder screens and checks the Glide setup: the disk cache folder it creates
 * and the loading and error images it shows.
 */
package com.hjq.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hjq.demo.http.glide.GlideApp;
import com.hjq.demo.ui.activity.CopyActivity;
import com.hjq.demo.ui.activity.SubscribeActivity;
import com.hjq.demo.ui.fragment.CopyFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Placeholder screens, image loading set up by GlideConfig. */
public class ScreensTest extends AppTestCase {

    @Test
    public void copyAndSubscribeScreensOpen() {
        CopyActivity copy = launch(CopyActivity.class, null);
        // The copy screen must host CopyFragment in its container.
        assertTrue(copy.getSupportFragmentManager().findFragmentById(R.id.fl_copy_fragment) instanceof CopyFragment);
        SubscribeActivity subscribe = launch(SubscribeActivity.class, null);
        assertTrue(texts(subscribe.getWindow().getDecorView()).contains(subscribe.getString(R.string.app_name)));
    }

    @Test
    public void glideUsesTheConfiguredCacheAndPlaceholders() {
        CopyActivity activity = launch(CopyActivity.class, null);
        // Getting the Glide instance builds it with the app's configuration; the glide cache
        // folder must exist afterwards.
        Glide.get(activity);
        assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "glide").isDirectory());

        ImageView view = new ImageView(activity);
        GlideApp.with(activity).load(server.getHost() + "files/missing.png").override(8, 8).into(view);
        // The loading image shows at once, and the error image replaces it when the request for
        // the missing file fails.
        assertEquals(R.drawable.image_loading_ic, shadowResource(view));
        await(() -> shadowResource(view) == R.drawable.image_error_ic);
    }

    /**
     * Returns the resource id a bitmap drawable was made from, or 0 for any other drawable or
     * none.
     */
    private static int shadowResource(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable
                ? org.robolectric.Shadows.shadowOf(view.getDrawable()).getCreatedFromResId() : 0;
    }
}
