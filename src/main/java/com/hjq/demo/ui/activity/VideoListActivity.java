/*
 * Shows one category's videos in a grid with pull-to-refresh and load-more paging, twelve items
 * per page. It uses the category id and title passed in the launching intent. The first page
 * replaces the list and switches the status layout between empty and content. Later pages append
 * to the same list the adapter was given. The page counter is raised before each load-more request
 * and lowered again if that request fails. Tapping a grid item opens PlayVideoActivity with that
 * video's url, title and id.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;

import com.hjq.demo.R;
import com.hjq.demo.action.StatusAction;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.ClassifyListApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.ui.adapter.ClassifyGridAdapter;
import com.hjq.demo.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public final class VideoListActivity extends AppActivity
        implements OnLoadMoreListener, OnRefreshListener, StatusAction {

    private GridView gridView;
    private StatusLayout statusLayout;
    private SmartRefreshLayout refreshLayout;
    /**
     * Passed to the adapter and changed in place, and each change is followed by
     * notifyDataSetChanged so the grid redraws.
     */
    private List<ClassifyListApi.Bean> videoList = new ArrayList<>();
    private ClassifyGridAdapter adapter;
    /**
     * Number of the last page requested: it is 1 after a first-page load and is raised by
     * onLoadMore before its request.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.video_list_activity;
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void showLayout(Drawable icon, CharSequence hint, StatusLayout.OnRetryListener action) {
        StatusAction.super.showLayout(icon, hint, action);
    }

    @Override
    public void showError(StatusLayout.OnRetryListener action) {
        StatusAction.super.showError(action);
    }

    /**
     * The refresh indicator closes at once, because the first-page request is asynchronous and its
     * response comes back later.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadFirstPage();
        this.refreshLayout.finishRefresh();
    }

    /**
     * Example: after the first page, page is 1; a load-more asks for page 2, and if that fails
     * page returns to 1 so the next attempt asks for page 2 again.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        ++page;
        loadNextPage();
    }

    /**
     * Uses refreshLayout and gridView found in initView, so it depends on initView having run
     * first.
     */
    @Override
    public void initData() {
        // 设置刷新和加载更多监听
        refreshLayout.setOnLoadMoreListener(this);

        refreshLayout.setOnRefreshListener(this);

        adapter = new ClassifyGridAdapter(this, videoList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(VideoListActivity.this, PlayVideoActivity.class);
                // The grid position is used directly as an index into videoList, the list handed
                // to the adapter.
                intent.putExtra("url", videoList.get(position).getDemoUrl());
                intent.putExtra("title", videoList.get(position).getTitle());
                intent.putExtra("id", videoList.get(position).getId());
                startActivity(intent);
            }
        });

        loadFirstPage();
    }

    @Override
    public void initView() {
        statusLayout = findViewById(R.id.hl_browser_hint);
        refreshLayout = findViewById(R.id.rl_status_refresh);
        gridView = findViewById(R.id.gv_short);
        getTitleBar().setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Resets page to 1 so the next load-more asks for page 2. The list is cleared only when the
     * response arrives, so old items stay on screen until then.
     */
    private void loadFirstPage() {
        page = 1;
        EasyHttp.post(this)
                .api(new ClassifyListApi()
                        .setPage(1)
                        .setPagesize(12)
                        .setCategoryId(getIntent().getStringExtra("id"))).request(new HttpCallback<HttpData<List<ClassifyListApi.Bean>>>(this) {

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

            @Override
            public void onSucceed(HttpData<List<ClassifyListApi.Bean>> data) {
                videoList.clear();
                // A null or empty first page shows the empty state, and because the list was just
                // cleared, the grid is empty too.
                if (data.getData() == null || data.getData().size() == 0) {
                    showEmpty();
                } else {
                    showComplete();
                    videoList.addAll(data.getData());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Requests the page number that onLoadMore already set and, on success, appends the results to
     * videoList.
     */
    private void loadNextPage() {
        EasyHttp.post(this)
                .api(new ClassifyListApi()
                        .setPage(page)
                        .setPagesize(12)
                        .setCategoryId(getIntent().getStringExtra("id"))).request(new HttpCallback<HttpData<List<ClassifyListApi.Bean>>>(this) {

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // The page is asked for again on the next load-more.
                page--;
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onSucceed(HttpData<List<ClassifyListApi.Bean>> data) {
                // Only code 1 touches the list. Any other code arrives in onFail instead.
                if (data.getCode() == 1) {
                    // A null or empty page adds nothing. Both branches make the same calls and
                    // differ only in the flag passed to setNoMoreData.
                    if (data.getData() == null || data.getData().size() == 0) {
                        refreshLayout.finishLoadMore();
                        // An empty page marks the end of the data, so the layout stops offering
                        // load-more until a later call clears this flag.
                        refreshLayout.setNoMoreData(true);
                    } else {
                        videoList.addAll(data.getData());
                        refreshLayout.finishLoadMore();
                        refreshLayout.setNoMoreData(false);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
