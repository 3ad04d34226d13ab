/*
 * Shows one web page in a refreshable WebView, with the URL passed in through the fragment
 * arguments. newInstance stores the URL, initView wires the views and the refresh listener, and
 * initData installs the clients, starts loading and shows the loading state. The inner client ends
 * the refresh and the loading state when a page finishes. It swaps in an error view with a retry
 * on load errors, and opens http and https links in a new browser screen instead of following them
 * here.
 */
package com.hjq.demo.ui.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.hjq.demo.R;
import com.hjq.demo.action.StatusAction;
import com.hjq.demo.aop.CheckNet;
import com.hjq.demo.aop.Log;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.ui.activity.BrowserActivity;
import com.hjq.demo.widget.BrowserView;
import com.hjq.demo.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 *    desc   : 浏览器界面
 */
public final class BrowserFragment extends AppFragment<AppActivity>
        implements StatusAction, OnRefreshListener {

    /**
     * Argument key that newInstance writes and initData reads back.
     */
    private static final String URL_KEY = "url";

    private StatusLayout statusLayout;
    private SmartRefreshLayout refreshLayout;
    private BrowserView browserView;

    @Log
    public static BrowserFragment newInstance(String url) {
        BrowserFragment fragment = new BrowserFragment();
        Bundle bundle = new Bundle();
        bundle.putString(URL_KEY, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.browser_fragment;
    }

    @Override
    public void initView() {
        statusLayout = findViewById(R.id.hl_browser_hint);
        refreshLayout = findViewById(R.id.sl_browser_refresh);
        browserView = findViewById(R.id.wv_browser_view);
        browserView.setLifecycleOwner(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        browserView.setBrowserViewClient(new BrowserClient());
        browserView.setBrowserChromeClient(new BrowserView.BrowserChromeClient(browserView));
        // Reads the URL under the same key newInstance stored. The loading state shown next stays
        // until onPageFinished calls showComplete.
        browserView.loadUrl(getString(URL_KEY));
        showLoading();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reloadWebView();
    }

    @CheckNet
    private void reloadWebView() {
        browserView.reload();
    }

    public class BrowserClient extends BrowserView.BrowserViewClient {

        private BrowserClient() {}

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http 和 https 链接在新的浏览器界面中打开，其余链接不处理
            String scheme = Uri.parse(url).getScheme();
            // Every branch returns true, so the WebView never follows a link itself and only the
            // URL from initData or a reload is ever shown here. A link with no scheme is simply
            // dropped.
            if (scheme == null) {
                return true;
            }
            switch (scheme.toLowerCase()) {
                case "http":
                case "https": {
                    BrowserActivity.start(getAttachActivity(), url);
                    return true;
                }
                default: {
                    return true;
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {}

        @Override
        public void onPageFinished(WebView view, String url) {
            refreshLayout.finishRefresh();
            showComplete();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Posted rather than called directly, so the error view is shown on a later pass of
            // the main loop.
            post(this::retryWithCallback);
        }

        private void onRetryClicked(final StatusLayout layout) {
            reloadWebView();
        }

        /**
         * The retry button reloads the current page through reloadWebView, the same path that
         * pull-to-refresh uses.
         */
        private void retryWithCallback() {
            showError(this::onRetryClicked);
        }
    }
}
