package com.hjq.demo.ui.fragment;

import a.n.c.b.b_2;
import a.n.e.k.a_2;
import a.p.a.a.b.a.f;
import a.p.a.a.b.d.e_2;
import a.p.a.a.b.d.g;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.R;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.http.api.MyVideoApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.ui.activity.CopyActivity;
import com.hjq.demo.ui.activity.PlayDetailsActivity;
import com.hjq.demo.ui.adapter.MyVideoAdapter;
import com.hjq.demo.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的视频
 */
public final class WorksFragment extends AppFragment<CopyActivity>
        implements e_2, g, b_2 {
    public static WorksFragment newInstance() {
        return new WorksFragment();
    }

    private RecyclerView videoRecyclerView;
    private StatusLayout statusLayout;
    private SmartRefreshLayout refreshLayout;


    private MyVideoAdapter videoAdapter;

    private List<MyVideoApi.Bean.DataDTO> videos = new ArrayList<>();

    /**
     * Pages are 1-based. refreshVideos resets this to 1, and each load-more raises it before
     * sending its request.
     */
    public int pageIndex = 1;





    @Override
    public int getLayoutId() {
        return R.layout.works_fragment;
    }

    @Override
    public void initView() {
        videoRecyclerView = findViewById(R.id.rl_video);
        statusLayout = (StatusLayout) findViewById(R.id.hl_browser_hint);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.rl_status_refresh);
    }

    @Override
    public void initData() {
        refreshLayout.r0(this);
        refreshLayout.U(this);



        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getAttachActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        videoRecyclerView.setLayoutManager(linearLayoutManager);
        videoAdapter = new MyVideoAdapter(getAttachActivity(), videos);
        videoAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Only status 2 opens the player with this row's title and url. Every other status
                // just toasts the status text.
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
        refreshVideos();
    }



    private void refreshVideos() {
        pageIndex = 1;
        a.n.e.b_2.f(this)
                .a(new MyVideoApi()
                        .setPage(pageIndex)
                        .setStatus(0)
                )
                .s(new a_2<HttpData<MyVideoApi.Bean>>(this) {
                    // Left empty here, while loadMoreVideos shows and hides a dialog in these same
                    // callbacks. A refresh therefore shows no dialog.
                    @Override
                    public void g0(Call call) {
                    }

                    @Override
                    public void c1(Call call) {

                    }

                    @Override
                    public void H0(Exception e) {
                        super.H0(e);
                    }

                    @Override
                    public void F(HttpData<MyVideoApi.Bean> data) {
                        // The list is cleared before the emptiness check, so an empty first page
                        // leaves no stale rows behind.
                        videos.clear();
                        // Both an empty list and a null list take the empty branch.
                        if (data.getData().getData() == null || data.getData().getData().size() == 0) {
                            WorksFragment.this.x0();
                        } else {
                            WorksFragment.this.k();
                            videos.addAll(data.getData().getData());
                        }
                        videoAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void loadMoreVideos() {
        a.n.e.b_2.f(this)
                .a(new MyVideoApi()
                        .setPage(pageIndex)
                        .setStatus(0)
                )
                .s(new a_2<HttpData<MyVideoApi.Bean>>(this) {
                    @Override
                    public void g0(Call call) {
                        showDialog();
                    }

                    @Override
                    public void c1(Call call) {
                        hideDialog();
                    }

                    @Override
                    public void H0(Exception e) {
                        super.H0(e);
                    }

                    @Override
                    public void F(HttpData<MyVideoApi.Bean> data) {
                        // Only code 1 changes the list or the footer. Any other code leaves both
                        // untouched.
                        if (data.getCode() == 1) {
                            if (data.getData().getData() == null || data.getData().getData().size() == 0) {
                                // 没有更多数据
                                refreshLayout.g();
                                // The argument is true only when the requested page came back null
                                // or empty.
                                refreshLayout.b(true);
                            } else {
                                videos.addAll(data.getData().getData());
                                refreshLayout.g();
                                refreshLayout.b(false);
                            }
                            videoAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public StatusLayout h() {
        return statusLayout;
    }

    @Override
    public void onResume() {
        // Every resume after the first load reloads page 1. Statuses changed elsewhere show up,
        // and the page count restarts.
        if (isLoaded()) {
            refreshVideos();
        }
        super.onResume();
    }

    @Override
    public void C(@NonNull f refreshLayout) {
        refreshVideos();
        this.refreshLayout.L();
    }

    @Override
    public void f0(@NonNull f refreshLayout) {
        // The page number is raised before the request is sent. loadMoreVideos reads it from the
        // field.
        pageIndex += 1;
        loadMoreVideos();
    }
}
