/*
 * Tests the category list and search screens, whose grids page through results with a refresh
 * layout. Both screens expose page, which the drags watch. failNextPage confirms that an offline
 * load leaves the page and the items as they were. Titles are read from the adapter's
 * ClassifyListApi.Bean items, and the counts are those the server returns for each query.
 */
package com.hjq.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.hjq.demo.http.api.ClassifyListApi;
import com.hjq.demo.ui.activity.PlayVideoActivity;
import com.hjq.demo.ui.activity.SearchActivity;
import com.hjq.demo.ui.activity.VideoListActivity;
import com.hjq.demo.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

/** Category list screen, search. */
public class ListTest extends AppTestCase {

    /**
     * Grid items must be ClassifyListApi.Bean; any other item type would throw ClassCastException
     * here.
     */
    private static String title(ListAdapter adapter, int position) {
        return ((ClassifyListApi.Bean) adapter.getItem(position)).getTitle();
    }

    @Test
    public void categoryListShowsItsTemplatesPageByPage() {
        // Category 2 with its title: the first page holds 10 items, all from that category.
        VideoListActivity activity = launch(VideoListActivity.class,
                new Intent().putExtra("id", "2").putExtra("title", "搞怪"));
        GridView grid = activity.findViewById(R.id.gv_short);
        SmartRefreshLayout refresh = activity.findViewById(R.id.rl_status_refresh);
        assertEquals("搞怪", activity.getTitleBar().getTitle().toString());
        await(() -> grid.getAdapter().getCount() == 10);
        for (int i = 0; i < 10; i++) {
            assertTrue(title(grid.getAdapter(), i).startsWith("搞怪"));
        }

        failNextPage(refresh);
        // The failed load leaves page at 1, so the next drag asks for page 2.
        assertEquals(1, activity.page);
        // Page 2 of this category brings nothing new, so the footer turns to no-more-data and the
        // count stays 10.
        drag(refresh, -600, () -> activity.page == 2);
        await(() -> noMoreData(refresh));
        assertEquals(10, grid.getAdapter().getCount());
        // Pulling down returns to page 1 and must clear the no-more-data mark as well.
        drag(refresh, 600, () -> activity.page == 1 && !noMoreData(refresh));

        // Clicks position 1, the second item, with a null view. Its template id is 4, and its
        // title is passed on as shown.
        grid.performItemClick(null, 1, 1);
        Intent play = nextStarted(activity);
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(4, play.getIntExtra("id", 0));
        assertEquals(title(grid.getAdapter(), 1), play.getStringExtra("title"));
    }

    @Test
    public void unknownCategoryShowsTheEmptyState() {
        // An id with no category and no title extra leaves the grid empty and shows the status
        // layout.
        VideoListActivity activity = launch(VideoListActivity.class, new Intent().putExtra("id", "99"));
        StatusLayout status = activity.findViewById(R.id.hl_browser_hint);
        await(status::isShow);
        assertEquals(0, ((GridView) activity.findViewById(R.id.gv_short)).getAdapter().getCount());
    }

    @Test
    public void searchFindsByTitleAndPages() {
        // The name extra starts a search at once, and 4 titles contain the word.
        SearchActivity activity = launch(SearchActivity.class, new Intent().putExtra("name", "生日"));
        GridView grid = activity.findViewById(R.id.gv_short);
        EditText edit = activity.findViewById(R.id.ed_search);
        await(() -> grid.getAdapter().getCount() == 4);
        for (int i = 0; i < 4; i++) {
            assertTrue(title(grid.getAdapter(), i).contains("生日"));
        }

        // An empty query is refused with a toast and leaves the last results in place.
        edit.setText("");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", lastToast());
        assertEquals(4, grid.getAdapter().getCount());

        // A query of the middle dot yields 30 results, paged 12, 24 and 30, with one failed load
        // in between.
        edit.setText("·");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> grid.getAdapter().getCount() == 12);
        SmartRefreshLayout refresh = activity.findViewById(R.id.rl_status_refresh);
        drag(refresh, -600, () -> activity.page == 2);
        await(() -> grid.getAdapter().getCount() == 24);
        failNextPage(refresh);
        drag(refresh, -600, () -> activity.page == 3);
        await(() -> grid.getAdapter().getCount() == 30);
        // A further drag only sets the no-more-data mark, and dragging down then starts over at
        // page 1 with 12 items.
        drag(refresh, -600, () -> noMoreData(refresh));
        drag(refresh, 600, () -> activity.page == 1);
        await(() -> grid.getAdapter().getCount() == 12);

        // A query with no matches shows the empty state and empties the grid.
        edit.setText("没有这个模板");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> ((StatusLayout) activity.findViewById(R.id.hl_browser_hint)).isShow());
        assertEquals(0, grid.getAdapter().getCount());

        // The clear icon empties the field, and cancel finishes the screen.
        activity.findViewById(R.id.iv_clear).performClick();
        assertEquals("", edit.getText().toString());
        activity.findViewById(R.id.tv_cancel).performClick();
        assertTrue(activity.isFinishing());
    }
}
