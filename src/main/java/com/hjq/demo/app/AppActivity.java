/*
 * Screen base that adds a title bar found in the content view, status-bar styling through
 * ImmersionBar, toasts, and a shared wait dialog driven by request callbacks. initLayout wires the
 * bar's clicks to this screen and applies the bar styling after setContentView. Request starts and
 * ends raise and lower a counter, so the dialog stays up until the last of several overlapping
 * requests ends.
 */
package com.hjq.demo.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.action.TitleBarAction;
import com.hjq.demo.action.ToastAction;
import com.hjq.demo.ui.dialog.WaitDialog;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

/**
 *    desc   : 业务 Activity 基类：标题栏、状态栏沉浸、吐司、等待对话框、请求回调
 */
public abstract class AppActivity extends BaseActivity
        implements ToastAction, TitleBarAction, OnHttpListener<Object> {

    private TitleBar titleBar;
    private ImmersionBar immersionBar;
    private BaseDialog dialog;
    /** How many requests want the wait dialog shown. */
    private int dialogCount;

    @Override
    protected void initLayout() {
        // super sets the content view first, so the title bar lookup below has a tree to search.
        super.initLayout();
        if (getTitleBar() != null) {
            getTitleBar().setOnTitleBarListener(this);
        }
        getStatusBarConfig().init();
        if (getTitleBar() != null) {
            ImmersionBar.setTitleBar(this, getTitleBar());
        }
    }

    public boolean isStatusBarDarkFont() {
        return true;
    }

    @NonNull
    public ImmersionBar getStatusBarConfig() {
        if (immersionBar == null) {
            // Made once and cached, so later changes through getStatusBarConfig act on the same
            // config.
            immersionBar = createStatusBarConfig();
        }
        return immersionBar;
    }

    @NonNull
    public ImmersionBar createStatusBarConfig() {
        return ImmersionBar.with(this)
                .statusBarDarkFont(isStatusBarDarkFont())
                .navigationBarColor(R.color.white)
                .autoDarkModeEnable(true, 0.2f);
    }

    @Nullable
    @Override
    public TitleBar getTitleBar() {
        if (titleBar == null) {
            // Searched on first use; a null result is searched again on the next call.
            titleBar = obtainTitleBar((ViewGroup) findViewById(android.R.id.content));
        }
        return titleBar;
    }

    @Override
    public void onLeftClick(View view) {
        onBackPressed();
    }

    public void showDialog() {
        // A finishing or destroyed screen shows nothing, and the count stays unchanged.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // With two requests the count goes to 2. The first end makes it 1 and the dialog stays;
        // the second makes it 0 and dismisses it.
        dialogCount++;
        if (dialog == null) {
            // Not cancelable, so the back key cannot close it while requests run.
            dialog = new WaitDialog.Builder(this).setCancelable(false).create();
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hideDialog() {
        // Guarded so extra hide calls never push the count below zero.
        if (dialogCount > 0) {
            dialogCount--;
        }
        if (dialogCount == 0 && dialog != null && dialog.isShowing() && !isFinishing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onStart(Call call) {
        showDialog();
    }

    @Override
    public void onSucceed(Object result) {}

    @Override
    public void onFail(Exception e) {
        toast(e.getMessage());
    }

    @Override
    public void onEnd(Call call) {
        hideDialog();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window does not outlive the screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        super.onDestroy();
    }
}
