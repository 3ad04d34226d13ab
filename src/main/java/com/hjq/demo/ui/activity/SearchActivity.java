/*
 * Search screen that lists ClassifyListApi results in a grid, twelve per page, for the text in the
 * search field. refreshData replaces the list starting from page 1, and loadMore appends the page
 * held in page, which onLoadMore increments beforehand and the failure path decrements. The
 * results list is shared with the adapter, so it is changed in place and notifyDataSetChanged
 * follows each change. Tapping an item opens PlayVideoActivity with that item's url, title and id.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public final class SearchActivity extends AppActivity implements OnLoadMoreListener, OnRefreshListener, StatusAction {

    private RelativeLayout topLayout;
    private ImageView clearButton;
    private EditText searchEdit;
    private TextView cancelText;
    private StatusLayout statusLayout;
    private SmartRefreshLayout refreshLayout;
    private GridView gridView;
    /**
     * This same instance is given to the adapter in initData; reassigning the field instead of
     * mutating the list would leave the grid showing the old list.
     */
    private List<ClassifyListApi.Bean> results = new ArrayList<>();
    private ClassifyGridAdapter adapter;
    /**
     * Holds the last page number asked for. Example: a refresh sets 1, a load-more raises it to 2,
     * and a failed load-more brings it back to 1.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.search_activity;
    }

    @Override
    public void initView() {
        topLayout = findViewById(R.id.rl_top);
        clearButton = findViewById(R.id.iv_clear);
        searchEdit = findViewById(R.id.ed_search);
        cancelText = findViewById(R.id.tv_cancel);
        statusLayout = findViewById(R.id.hl_browser_hint);
        refreshLayout = findViewById(R.id.rl_status_refresh);
        gridView = findViewById(R.id.gv_short);

        setOnClickListener(cancelText, clearButton);
    }

    @Override
    public void initData() {
        // The initial text comes from the "name" extra, and refreshData at the end of initData
        // searches with it straight away, even when it is empty.
        searchEdit.setText(getIntent().getStringExtra("name"));

        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);

        adapter = new ClassifyGridAdapter(this, results);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes results directly, since the adapter shows that same list in
                // the same order.
                startActivity(new Intent(SearchActivity.this, PlayVideoActivity.class)
                        .putExtra("url", results.get(position).getDemoUrl())
                        .putExtra("title", results.get(position).getTitle())
                        .putExtra("id", results.get(position).getId())
                );
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A blank or whitespace-only query shows a toast and keeps the current list. A
                    // non-blank query is sent untrimmed, because refreshData reads the field text
                    // as it stands.
                    if (TextUtils.isEmpty(v.getText().toString().trim())) {
                        toast("请输入搜索内容");
                    } else {
                        refreshData();
                        hideKeyboard(getCurrentFocus());
                    }
                    // The search action is consumed in both branches; other actions return false.
                    return true;
                }
                return false;
            }
        });
        refreshData();
    }

    @Override
    public void onClick(View v) {
        if (v == clearButton) {
            // Clearing the field sends no new request; the grid keeps the previous results.
            searchEdit.setText("");
        } else if (v == cancelText) {
            finish();
        }
    }


    private void refreshData() {
        // Resetting to 1 means the next load-more asks for page 2.
        page = 1;
        EasyHttp.post(this).api(new ClassifyListApi()
                .setPage(1)
                .setPagesize(12)
                .setSearch(searchEdit.getText().toString()))
                .request(new HttpCallback<HttpData<List<ClassifyListApi.Bean>>>(this) {
                    @Override
                    public void onFail(Exception e) {
                        // A failed refresh only runs the base handling, leaving results and the
                        // status layout as they were.
                        super.onFail(e);
                    }

                    @Override
                    public void onSucceed(HttpData<List<ClassifyListApi.Bean>> data) {
                        // Unlike loadMore, the response code is not checked here. The list is
                        // cleared first, so a null or empty page leaves an empty grid behind
                        // showEmpty.
                        results.clear();
                        if (data.getData() == null || data.getData().size() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                            results.addAll(data.getData());
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void loadMore() {
        EasyHttp.post(this).api(new ClassifyListApi()
                .setPage(page)
                .setPagesize(12)
                .setSearch(searchEdit.getText().toString()))
                .request(new HttpCallback<HttpData<List<ClassifyListApi.Bean>>>(this) {
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // The page is asked for again on the next load-more.
                        page--;
                        refreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onSucceed(HttpData<List<ClassifyListApi.Bean>> data) {
                        // Only code 1 changes the list and the footer; any other code arrives in
                        // onFail instead.
                        if (data.getCode() == 1) {
                            if (data.getData() == null || data.getData().size() == 0) {
                                // An empty page passes true to setNoMoreData, a non-empty one false.
                                refreshLayout.finishLoadMore();
                                refreshLayout.setNoMoreData(true);
                            } else {
                                // New items are appended to what is already shown, never replacing
                                // earlier pages.
                                results.addAll(data.getData());
                                refreshLayout.finishLoadMore();
                                refreshLayout.setNoMoreData(false);
                            }

                            adapter.notifyDataSetChanged();

                        }
                    }
                });

    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshData();
        // finishRefresh is called as soon as the request is sent, not when its result arrives.
        this.refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request so loadMore asks for the next page; its failure
        // handler undoes this.
        page++;
        loadMore();
    }
}
