/*
 * Shows a paged list of videos from ClassifyListApi, filtered by category, 12 per request, with
 * pull-to-refresh and load-more. The category id comes from the arguments. The list beans is
 * filled by the two request callbacks and read by the click handler, which opens PlayVideoActivity
 * for the tapped entry. Refresh resets page to 1 and replaces the list. Load-more raises page
 * first, then appends, and undoes the raise if the request fails.
 */
package com.hjq.demo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.R;
import com.hjq.demo.action.StatusAction;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.http.api.ClassifyListApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.ui.activity.CopyActivity;
import com.hjq.demo.ui.activity.PlayVideoActivity;
import com.hjq.demo.ui.adapter.HomeTitleAdapter;
import com.hjq.demo.ui.adapter.HomeVideoAdapter;
import com.hjq.demo.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.widget.layout.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public final class HomepageFragment extends AppFragment<CopyActivity>
        implements OnLoadMoreListener,
        OnRefreshListener,
        StatusAction {

    private HomeVideoAdapter videoAdapter;
    private HomeTitleAdapter titleAdapter;
    private WrapRecyclerView videoRecyclerView;
    private RecyclerView titleRecyclerView;

    private StatusLayout statusLayout;
    private SmartRefreshLayout refreshLayout;
    /**
     * Cleared and refilled by loadFirstPage and appended to by loadNextPage. The item click reads
     * it by adapter position, so its order has to match what the adapter shows.
     */
    private List<ClassifyListApi.Bean> beans = new ArrayList<>();

    /**
     * -1 means no category, which both loaders send as an empty category id. Any other value is
     * sent as its decimal text.
     */
    private int categoryId = -1;
    /**
     * The last page number requested, starting at 1. For example, after the first load page is 1.
     * A load-more sets it to 2 and asks for page 2, and if that request fails it drops back to 1,
     * so the next load-more asks for page 2 again.
     */
    public int page = 1;

    /** The system recreates the page with this constructor; the category comes from the arguments. */
    public HomepageFragment() {
    }

    /**
     * Puts the category into the arguments under the key that initView reads.
     */
    public HomepageFragment(int id) {
        Bundle arguments = new Bundle();
        arguments.putInt("id", id);
        setArguments(arguments);
    }

    @Override
    public int getLayoutId() {
        return R.layout.homepage_fragment;
    }

    @Override
    public void initView() {
        categoryId = getArguments().getInt("id", -1);

        videoRecyclerView = findViewById(R.id.rv_status_list);

        statusLayout = findViewById(R.id.hl_browser_hint);

        refreshLayout = findViewById(R.id.rl_status_refresh);

        titleRecyclerView = findViewById(R.id.rv_title);

    }

    @Override
    public void initData() {
        // 设置加载更多和下拉刷新监听
        refreshLayout.setOnLoadMoreListener(this);

        refreshLayout.setOnRefreshListener(this);

        // 设置适配器
        videoAdapter = new HomeVideoAdapter(getAttachActivity(), beans);
        videoAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView,View itemView,int position) {
                Intent intent = new Intent(getAttachActivity(), PlayVideoActivity.class);
                intent.putExtra("url", beans.get(position).getDemoUrl());
                intent.putExtra("title", beans.get(position).getTitle());
                intent.putExtra("id", beans.get(position).getId());
                startActivity(intent);
            }
        });
        videoRecyclerView.setAdapter(videoAdapter);

        loadFirstPage();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadFirstPage();
        // loadFirstPage only starts an asynchronous request, so the refresh indicator is ended
        // here at once, before any response arrives.
        this.refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request so loadNextPage sends the new number.
        page++;
        loadNextPage();
    }

    private void loadFirstPage() {
        page = 1;
        // This local copy shadows the field: -1 becomes an empty string and 5 becomes "5".
        String categoryId="";
        if (this.categoryId != -1) categoryId = this.categoryId + "";
        EasyHttp.post(this)
                        .api(new ClassifyListApi()
                                .setPage(1)
                                .setPagesize(12)
                                .setCategoryId(categoryId))
                .request(new HttpCallback<HttpData<List<ClassifyListApi.Bean>>>(this) {

                    @Override
                    public void onFail(Exception e) {
                        // Only defers to the base callback and leaves beans and the adapter
                        // untouched.
                        super.onFail(e);
                    }

                    @Override
                    public void onSucceed(HttpData<List<ClassifyListApi.Bean>> result) {
                        // The old list is cleared before the check, so an empty response leaves no
                        // stale entries behind when the empty state is shown.
                        beans.clear();
                        if (result.getData() == null || result.getData().size() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                            beans.addAll(result.getData());
                        }
                        // Notified in both branches, since the list changed either way after
                        // clear().
                        videoAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void loadNextPage() {
        String categoryId="";
        if (this.categoryId != -1) categoryId = this.categoryId + "";
        EasyHttp.post(this)
                        .api(new ClassifyListApi()
                                .setPage(page)
                                .setPagesize(12)
                                .setCategoryId(categoryId))
                .request(new HttpCallback<HttpData<List<ClassifyListApi.Bean>>>(this) {

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // The page is asked for again on the next load-more.
                        page--;
                        // Passing false ends the load-more animation as unsuccessful.
                        refreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onSucceed(HttpData<List<ClassifyListApi.Bean>> result) {
                        // Responses with any other code arrive in onFail instead.
                        if (result.getCode() == 1) {
                            // An empty or null page appends nothing and passes true instead of
                            // false to setNoMoreData.
                            if (result.getData() != null && result.getData().size() != 0) {
                                beans.addAll(result.getData());
                                refreshLayout.finishLoadMore();
                                refreshLayout.setNoMoreData(false);
                            } else {
                                refreshLayout.finishLoadMore();
                                refreshLayout.setNoMoreData(true);
                            }
                            // Runs after either branch so that appended entries appear. On the
                            // empty branch it redraws an unchanged list.
                            videoAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    public static HomepageFragment newInstance(int id) {
        return new HomepageFragment(id);
    }

    @Override
    public StatusLayout getStatusLayout() {
        // Hands StatusAction the layout found in initView. It is null until initView has run.
        return statusLayout;
    }
}
