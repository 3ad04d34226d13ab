/*
 * Drives the in-app browser screen through its whole life in one test. The test calls the WebView
 * client's callbacks by hand to play page loads, link taps and errors. It then checks the status
 * overlay and the load and reload counts that the Robolectric WebView shadow records.
 */
package com.hjq.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebViewClient;

import com.hjq.demo.ui.activity.BrowserActivity;
import com.hjq.demo.ui.fragment.BrowserFragment;
import com.hjq.demo.widget.BrowserView;
import com.hjq.demo.widget.StatusLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** In-app browser. */
public class BrowserTest extends AppTestCase {

    @Test
    public void loadsFollowsLinksInNewScreensAndRetriesErrors() {
        BrowserActivity.start(RuntimeEnvironment.getApplication(), "https://example.org/a");
        // The start helper only queues an intent on the application, so the test reads that intent
        // back and launches the screen with it, keeping the url extra as the app set it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BrowserActivity activity = launch(BrowserActivity.class, intent);
        BrowserView web = activity.findViewById(R.id.wv_browser_view);
        StatusLayout status = activity.findViewById(R.id.hl_browser_hint);
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertEquals("https://example.org/a", shadowOf(web).getLastLoadedUrl());
        assertTrue(status.isShow());

        // Finishing the page hides the overlay that has been showing since the first load.
        client.onPageFinished(web, "https://example.org/a");
        assertFalse(status.isShow());

        // An http link is not loaded in place: the client claims it and opens a fresh browser
        // screen carrying the new url.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://example.org/b"));
        Intent next = nextStarted(activity);
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://example.org/b", next.getStringExtra("url"));
        // A non-http scheme is claimed too, yet the test expects it to start no new screen.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
        assertEquals(null, nextStarted(activity));

        ((BrowserFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_browser_fragment))
                .onRefresh(activity.findViewById(R.id.sl_browser_refresh));
        // Pull-to-refresh on the fragment reloads the current page once rather than loading a new
        // url.
        assertEquals(1, shadowOf(web).getReloadInvocations());

        // await idles the main looper until the overlay shows, so the error hint is caught even if
        // it is posted rather than set at once.
        client.onReceivedError(web, -2, "offline", "https://example.org/a");
        await(status::isShow);
        assertEquals(activity.getString(R.string.status_layout_error_request), status.getHint().toString());
        // The status layout's last child is taken as its retry control; clicking it reloads a
        // second time and hides the overlay.
        status.getChildAt(status.getChildCount() - 1).performClick();
        assertEquals(2, shadowOf(web).getReloadInvocations());
        assertFalse(status.isShow());
    }
}
