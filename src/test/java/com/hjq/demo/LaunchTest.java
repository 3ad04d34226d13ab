/*
 * Checks the splash, consent dialog, guide and rich-text screens. The splash decides by two MMKV
 * flags, privacy and isfirst. When they are not set, it shows the consent dialog after its timed
 * step, and agreeing writes both flags and opens the guide. When both are set, it goes straight to
 * home. The consent helper advances the clock past that step and asserts the dialog is up, so most
 * tests start from it.
 */
package com.hjq.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hjq.demo.ui.activity.GuideActivity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.RichtextActivity;
import com.hjq.demo.ui.activity.SplashActivity;
import com.hjq.demo.ui.fragment.MyHomeFragment;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Consent, guide, later launches, rich text. */
public class LaunchTest extends AppTestCase {

    /**
     * Advances 1.5 seconds of main-looper time, enough for the splash to show its dialog. It then
     * returns the latest dialog, failing if none is showing.
     */
    private Dialog consent(Activity splash) {
        idleFor(1500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    @Test
    public void firstLaunchAsksConsentAndAgreeingOpensTheGuide() {
        SplashActivity splash = launch(SplashActivity.class, null);
        Dialog dialog = consent(splash);
        dialog.findViewById(R.id.tv_privacy_confirm).performClick();

        // Agreeing stores both flags, which is what lets a later launch skip consent and guide.
        assertTrue(MMKV.defaultMMKV().getBoolean("privacy", false));
        assertTrue(MMKV.defaultMMKV().getBoolean("isfirst", false));
        // The splash starts the guide and finishes itself.
        assertEquals(GuideActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusingConsentExitsAndAsksAgainNextTime() {
        SplashActivity splash = launch(SplashActivity.class, null);
        consent(splash).findViewById(R.id.tv_privacy_cancel).performClick();

        assertTrue(splash.isFinishing());
        // Reading with a default of true makes this fail unless refusing actually wrote false.
        assertFalse(MMKV.defaultMMKV().getBoolean("privacy", true));
        // A fresh splash asks again, since the consent helper asserts that a dialog shows.
        consent(launch(SplashActivity.class, null));
    }

    @Test
    public void consentLinksOpenTheServersRichText() {
        SplashActivity splash = launch(SplashActivity.class, null);
        TextView content = consent(splash).findViewById(R.id.tv_privacy_content);
        awaitRequests();
        // awaitRequests lets any running request finish before the clickable spans are read, and
        // the spans come back in text order.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);

        // The second link opens the privacy policy, whose text comes from the server, so the
        // started intent is awaited rather than read at once.
        links[1].onClick(content);
        Intent[] opened = new Intent[1];
        await(() -> (opened[0] = nextStarted(splash)) != null);
        RichtextActivity richtext = launch(RichtextActivity.class, opened[0]);
        assertEquals("隐私政策", richtext.getTitleBar().getTitle().toString());
        assertTrue(((TextView) richtext.findViewById(R.id.tv_headline_content)).getText().toString().contains("不会向第三方提供"));
    }

    @Test
    public void guideHasThreePagesAndTheLastOpensHome() {
        GuideActivity guide = launch(GuideActivity.class, null);
        ViewPager pager = guide.findViewById(R.id.vp_guide_pager);
        assertEquals(3, pager.getAdapter().getCount());

        // Jumps without animation to the third and last page, where the next button is created.
        pager.setCurrentItem(2, false);
        await(() -> guide.findViewById(R.id.rl_next) != null);
        guide.findViewById(R.id.rl_next).performClick();

        Intent home = nextStarted(guide);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Home learns which tab to show from the fragment class in the fragmentClass extra.
        assertEquals(MyHomeFragment.class, home.getSerializableExtra("fragmentClass"));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterLaunchesGoStraightHome() {
        // Writing both flags as a returning user would sets up the straight-to-home path.
        MMKV.defaultMMKV().encode("privacy", true);
        MMKV.defaultMMKV().encode("isfirst", true);
        SplashActivity splash = launch(SplashActivity.class, null);
        idleFor(1500);

        Intent next = nextStarted(splash);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Passes when there is no dialog or only a dismissed one.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(splash.isFinishing());

        HomeActivity home = launch(HomeActivity.class, next);
        // A full back press, key down then key up, finishes home.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void richTextShowsTitleAndHtmlContent() {
        RichtextActivity activity = launch(RichtextActivity.class, new Intent()
                .putExtra("title", "条款").putExtra("content", "<p>第一条 <b>内容</b></p>"));

        assertEquals("条款", activity.getTitleBar().getTitle().toString());
        // Html tags are dropped, and trim removes the whitespace that the paragraph leaves.
        assertEquals("第一条 内容", ((TextView) activity.findViewById(R.id.tv_headline_content)).getText().toString().trim());
    }
}
