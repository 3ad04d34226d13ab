/*
 * Tests the home screen's tabs, the category home page with its collapsing header, the category
 * feed's paging, the mine tab and the discover tab, all against the server that AppTestCase
 * starts. Whole screens open through HomeActivity.start via the home helper, and lone fragments
 * through host. Server data arrives only while await runs the main looper, so every check of
 * loaded data sits inside an await. drag feeds real touch strokes to the pager and refresh layouts
 * to collapse, page and refresh, and the counts checked are the ones the server returns for each
 * page.
 */
package com.hjq.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.bar.TitleBar;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.PlayVideoActivity;
import com.hjq.demo.ui.activity.RichtextActivity;
import com.hjq.demo.ui.activity.SearchActivity;
import com.hjq.demo.ui.activity.VideoListActivity;
import com.hjq.demo.ui.fragment.HomepageFragment;
import com.hjq.demo.ui.fragment.MyFragment;
import com.hjq.demo.ui.fragment.MyHomeFragment;
import com.hjq.demo.widget.StatusLayout;
import com.hjq.widget.view.CountdownView;
import com.hjq.widget.view.SwitchButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** Home tabs, home page, category feed, mine, discover. */
public class HomeTest extends AppTestCase {

    /**
     * Passes the tab's fragment class, or null for the default tab, through the app's start
     * helper. It then launches HomeActivity with the intent that helper queued on the application.
     * The raw Class cast lets any class be passed.
     */
    private HomeActivity home(Class<?> tab) {
        HomeActivity.start(RuntimeEnvironment.getApplication(), (Class) tab);
        Intent intent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return launch(HomeActivity.class, intent);
    }

    @Test
    public void startPicksTheTab() {
        HomeActivity activity = home(MyFragment.class);
        // MyFragment maps to the fourth pager page, index 3, and its bottom tab is marked
        // selected.
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.vp_home_pager)).getCurrentItem());
        assertTrue(activity.findViewById(R.id.tv_home_tab_me).isSelected());

        // Tapping a tab moves the pager and moves the selection with it.
        activity.findViewById(R.id.tv_home_tab_works).performClick();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp_home_pager)).getCurrentItem());
        assertTrue(activity.findViewById(R.id.tv_home_tab_works).isSelected());
    }

    @Test
    public void homePageShowsCategoriesAndOpensListsAndSearch() {
        HomeActivity activity = home(null);
        RecyclerView titles = activity.findViewById(R.id.rv_title);
        MarqueeView marquee = activity.findViewById(R.id.marqueeView);
        // Both the four category titles and the image of one tile must have arrived before the
        // tile and search clicks below can open anything.
        await(() -> titles.getAdapter().getItemCount() == 4 && ((ImageView) activity.findViewById(R.id.iv_qiye)).getDrawable() != null);
        // The marquee list is compared as List.toString, so message order matters.
        assertEquals("[搞怪, 企业, 浪漫]", marquee.getMessages().toString());
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.vp_home_pager)).getAdapter().getCount());

        View images = activity.findViewById(R.id.fl_img);
        // Dragging up on the pager collapses the header until the image block is gone. The search
        // bar and titles must still be wholly visible, which onScreen checks by height.
        drag(activity.findViewById(R.id.vp_home_pager), -300, () -> images.getVisibility() == View.GONE);
        idleFor(500);
        assertTrue(onScreen(activity.findViewById(R.id.rl_search)) && onScreen(titles));
        // Dragging down expands the header again, bringing the images back fully into view.
        drag(activity.findViewById(R.id.vp_home_pager), 600, () -> images.getVisibility() == View.VISIBLE);
        idleFor(500);
        assertTrue(onScreen(images) && onScreen(activity.findViewById(R.id.rl_search)));

        // The tile opens the list screen with the category id as a string extra, here 3, and the
        // category's title.
        activity.findViewById(R.id.iv_qiye).performClick();
        Intent list = nextStarted(activity);
        assertEquals(VideoListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("3", list.getStringExtra("id"));
        assertEquals("企业", list.getStringExtra("title"));

        activity.findViewById(R.id.iv_search).performClick();
        Intent search = nextStarted(activity);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // Search receives whichever marquee message is current, not a fixed one.
        assertEquals(marquee.getMessages().get(marquee.getPosition()), search.getStringExtra("name"));
    }

    @Test
    public void tapsBeforeTheCategoriesArriveOpenOnlyTheSearch() {
        // The one-element array lets the lambda passed to offline hand back the activity it
        // created.
        HomeActivity[] activity = new HomeActivity[1];
        offline(() -> {
            activity[0] = home(null);
            // With the host unreachable, the category request fails and a network toast shows, so
            // no category ever reaches the tiles.
            await(() -> lastToast().contains("网络"));
        });
        // A tile without its category opens nothing, while search still opens, with an empty name
        // extra.
        activity[0].findViewById(R.id.iv_qiye).performClick();
        assertNull(nextStarted(activity[0]));
        activity[0].findViewById(R.id.iv_search).performClick();
        assertEquals("", nextStarted(activity[0]).getStringExtra("name"));
    }

    @Test
    public void aRecreatedHomeKeepsEachPageCategory() {
        HomeActivity.start(RuntimeEnvironment.getApplication(), null);
        // Built with a controller instead of launch so the same activity can be recreated below.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        RecyclerView titles = controller.get().findViewById(R.id.rv_title);
        await(() -> titles.findViewHolderForAdapterPosition(1) != null);
        // Selects title position 1. After recreation, the resumed page must still show that
        // category, whose item titles begin with 搞怪.
        titles.findViewHolderForAdapterPosition(1).itemView.performClick();

        // recreate destroys and rebuilds the activity as on a configuration change. Fragments come
        // back from saved state, so they are looked up again rather than kept from before.
        controller.recreate();
        Fragment myHome = controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyHomeFragment).findFirst().get();
        // Item titles contain a middle dot, as in 搞怪·生日快乐 1, so a resumed child page showing one
        // has loaded its items.
        await(() -> myHome.getChildFragmentManager().getFragments().stream().anyMatch(f -> f.isResumed() && f.getView() != null
                && texts(f.getView()).stream().anyMatch(text -> text.contains("·"))));
        Fragment page = myHome.getChildFragmentManager().getFragments().stream().filter(Fragment::isResumed).findFirst().get();
        for (String text : texts(page.getView())) {
            // Every dotted text on the resumed page must belong to the chosen category; texts
            // without a dot are not items and are skipped.
            assertTrue(text, !text.contains("·") || text.startsWith("搞怪"));
        }
    }

    /** Wholly inside the window, not slid off or covered by its parents' bounds. */
    private static boolean onScreen(View view) {
        Rect visible = new Rect();
        // getGlobalVisibleRect returns false when nothing is visible and a shorter rect when
        // clipped, so equal heights mean the view is wholly on screen.
        return view.getGlobalVisibleRect(visible) && visible.height() == view.getHeight();
    }

    @Test
    public void categoryFeedPagesRefreshesAndOpensTemplates() {
        // Category id -1 is hosted alone in CopyActivity, and its first page is expected to hold
        // 12 items.
        HomepageFragment fragment = host(HomepageFragment.newInstance(-1));
        RecyclerView list = fragment.findViewById(R.id.rv_status_list);
        SmartRefreshLayout refresh = fragment.findViewById(R.id.rl_status_refresh);
        await(() -> list.getAdapter().getItemCount() == 12);

        // Each upward drag loads one more page: 12 + 12 = 24, then 6 more for 30. The failed
        // attempt in between does not advance the page, since the next success is page 3.
        drag(refresh, -600, () -> fragment.page == 2);
        await(() -> list.getAdapter().getItemCount() == 24);
        failNextPage(refresh);
        drag(refresh, -600, () -> fragment.page == 3);
        await(() -> list.getAdapter().getItemCount() == 30);
        // After the short page 3 the footer is not yet marked as out of data. Only the next drag,
        // which brings nothing new, sets that mark, and the count stays 30.
        assertFalse(noMoreData(refresh));
        drag(refresh, -600, () -> noMoreData(refresh));
        assertEquals(30, list.getAdapter().getItemCount());

        // Dragging down refreshes to page 1 and replaces the list with 12 items, and paging works
        // again from there.
        drag(refresh, 600, () -> fragment.page == 1);
        await(() -> list.getAdapter().getItemCount() == 12);
        drag(refresh, -600, () -> fragment.page == 2);
        await(() -> list.getAdapter().getItemCount() == 24);
        // Scrolling to the top brings holder 0 back into layout so it can be clicked.
        list.scrollToPosition(0);

        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = nextStarted(fragment.getActivity());
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        // The first feed item carries id 1 and its title as shown in the list.
        assertEquals(1, play.getIntExtra("id", 0));
        assertEquals("搞怪·生日快乐 1", play.getStringExtra("title"));
    }

    @Test
    public void emptyCategoryShowsTheEmptyState() {
        // Category 99 has no items, so the status layout shows its empty hint.
        HomepageFragment fragment = host(HomepageFragment.newInstance(99));
        StatusLayout status = fragment.findViewById(R.id.hl_browser_hint);
        await(status::isShow);
        assertEquals("暂无数据", status.getHint().toString());
    }

    @Test
    public void mineShowsVersionAndOpensRichTexts() {
        MyFragment fragment = host(MyFragment.newInstance());
        // The version text is set at once. awaitRequests then lets the fragment's startup request
        // finish, so no wait dialog is showing before the taps.
        assertEquals("1.0", ((TextView) fragment.findViewById(R.id.tv_banben)).getText().toString());
        awaitRequests();

        fragment.findViewById(R.id.rl_jishu).performClick();
        Intent[] opened = new Intent[1];
        // Assigning inside the lambda keeps the intent, since getNextStartedActivity removes each
        // intent from the queue once it is read.
        await(() -> (opened[0] = nextStarted(fragment.getActivity())) != null);
        assertEquals(RichtextActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals("技术支持", opened[0].getStringExtra("title"));

        fragment.findViewById(R.id.rl_yonghu).performClick();
        await(() -> (opened[0] = nextStarted(fragment.getActivity())) != null);
        assertEquals("用户协议", opened[0].getStringExtra("title"));
        // The agreement content comes from the server, so only one phrase of it is checked.
        assertTrue(opened[0].getStringExtra("content").contains("欢迎使用本应用"));
    }

    @Test
    public void discoverTogglesAndCountsDown() {
        HomeActivity activity = home(com.hjq.demo.ui.fragment.FindFragment.class);
        SwitchButton switchButton = activity.findViewById(R.id.sb_find_switch);
        CountdownView countdown = activity.findViewById(R.id.cv_find_countdown);
        ImageView circle = activity.findViewById(R.id.iv_find_circle);
        // The discover title bar is the first child of the circle image's parent, and it must show
        // its title as its only visible text.
        TitleBar bar = (TitleBar) ((ViewGroup) circle.getParent()).getChildAt(0);
        assertEquals(List.of(bar.getTitle().toString()), texts(bar));

        switchButton.performClick();
        // The switch toasts its new checked state as text.
        assertEquals("true", lastToast());
        countdown.performClick();
        // The countdown toasts the sent-code hint and disables itself, and after a little over a
        // second its text shows seconds left.
        assertEquals(activity.getString(R.string.common_code_send_hint), lastToast());
        assertFalse(countdown.isEnabled());
        idleFor(1100);
        assertTrue(countdown.getText().toString().endsWith("秒"));
        // The circle image is set after the checks above, so it is awaited last.
        await(() -> circle.getDrawable() != null);
    }
}
