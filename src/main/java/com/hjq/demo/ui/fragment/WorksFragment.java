/*
 * Lists the user's own videos vertically with pull to refresh and load more. refreshVideos resets
 * to page 1 and replaces the list, switching the status layout between empty and complete;
 * loadMoreVideos appends the page held in pageIndex, which onLoadMore raises beforehand and a
 * failure rolls back. Both requests ask for status 0. A tap plays a video only when its status is
 * 2, otherwise it shows the status text. After the first load, each resume reloads page 1.
 */
package com.hjq.demo.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.R;
import com.hjq.demo.action.StatusAction;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.http.api.MyVideoApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.ui.activity.CopyActivity;
import com.hjq.demo.ui.activity.PlayDetailsActivity;
import com.hjq.demo.ui.adapter.MyVideoAdapter;
import com.hjq.demo.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的视频
 */
public final class WorksFragment extends AppFragment<CopyActivity>
        implements OnLoadMoreListener, OnRefreshListener, StatusAction {
    public static WorksFragment newInstance() {
        return new WorksFragment();
    }

    private RecyclerView videoRecyclerView;
    private StatusLayout statusLayout;
    private SmartRefreshLayout refreshLayout;


    private MyVideoAdapter videoAdapter;

    /**
     * Shared with the adapter: cleared on refresh, appended on load more, so its indexes are the
     * adapter's row positions.
     */
    private List<MyVideoApi.Bean.DataDTO> videos = new ArrayList<>();

    /**
     * Last page requested: set to 1 by each refresh, raised before each load-more request and
     * lowered again when that request fails.
     */
    public int pageIndex = 1;





    @Override
    public int getLayoutId() {
        return R.layout.works_fragment;
    }

    @Override
    public void initView() {
        videoRecyclerView = findViewById(R.id.rl_video);
        statusLayout = findViewById(R.id.hl_browser_hint);
        refreshLayout = findViewById(R.id.rl_status_refresh);
    }

    @Override
    public void initData() {
        // This fragment answers both gestures; onRefresh and onLoadMore are at the end of the
        // class.
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);



        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getAttachActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        videoRecyclerView.setLayoutManager(linearLayoutManager);
        videoAdapter = new MyVideoAdapter(getAttachActivity(), videos);
        videoAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Status 2 opens the player with the video's title and url; any other status shows
                // "视频" followed by its status text.
                if (videos.get(position).getStatus() == 2) {
                    Intent intent = new Intent(getAttachActivity(), PlayDetailsActivity.class);
                    intent.putExtra("title", videos.get(position).getTitle());
                    intent.putExtra("url", videos.get(position).getUrl());
                    startActivity(intent);
                } else {
                    toast("视频" + videos.get(position).getStatusText());
                }

            }
        });
        videoRecyclerView.setAdapter(videoAdapter);
        // The first load; later reloads come from onResume once isLoaded() is true.
        refreshVideos();
    }



    private void refreshVideos() {
        // Reset first so the next load-more asks for page 2.
        pageIndex = 1;
        EasyHttp.get(this)
                .api(new MyVideoApi()
                        .setPage(pageIndex)
                        .setStatus(0)
                )
                .request(new HttpCallback<HttpData<MyVideoApi.Bean>>(this) {
                    // Overridden empty without calling super, so a refresh runs none of the
                    // callback's own start and end handling; only load more shows a dialog.
                    @Override
                    public void onStart(Call call) {
                    }

                    @Override
                    public void onEnd(Call call) {

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onSucceed(HttpData<MyVideoApi.Bean> data) {
                        // Cleared before the check, so an empty response removes old rows as well
                        // as showing the empty state.
                        videos.clear();
                        if (data.getData().getData() == null || data.getData().getData().size() == 0) {
                            WorksFragment.this.showEmpty();
                        } else {
                            WorksFragment.this.showComplete();
                            videos.addAll(data.getData().getData());
                        }
                        videoAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void loadMoreVideos() {
        EasyHttp.get(this)
                .api(new MyVideoApi()
                        .setPage(pageIndex)
                        .setStatus(0)
                )
                .request(new HttpCallback<HttpData<MyVideoApi.Bean>>(this) {
                    @Override
                    public void onStart(Call call) {
                        showDialog();
                    }

                    @Override
                    public void onEnd(Call call) {
                        hideDialog();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // The page is asked for again on the next load-more.
                        pageIndex -= 1;
                        refreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onSucceed(HttpData<MyVideoApi.Bean> data) {
                        // Only code 1 changes the list or the footer. Any other code arrives in
                        // onFail instead.
                        if (data.getCode() == 1) {
                            // An empty page finishes loading and sets no-more-data; a non-empty
                            // page appends and clears that flag so the footer can load again.
                            if (data.getData().getData() == null || data.getData().getData().size() == 0) {
                                // 没有更多数据
                                refreshLayout.finishLoadMore();
                                refreshLayout.setNoMoreData(true);
                            } else {
                                videos.addAll(data.getData().getData());
                                refreshLayout.finishLoadMore();
                                refreshLayout.setNoMoreData(false);
                            }
                            videoAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void onResume() {
        // Skipped until isLoaded() is true, since initData already makes the first request.
        if (isLoaded()) {
            refreshVideos();
        }
        super.onResume();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshVideos();
        // Called right after the request starts, so the refresh indicator closes without waiting
        // for the response.
        this.refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request, so loadMoreVideos sends the new value. Example: after a
        // refresh pageIndex is 1, load more asks for page 2, and a failure returns it to 1 so the
        // next attempt asks for page 2 again.
        pageIndex += 1;
        loadMoreVideos();
    }
}
