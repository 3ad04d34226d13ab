/*
 * Fragment base that adds toasts and sends the wait dialog and every request callback to the
 * attached AppActivity.
 */
package com.hjq.demo.app;

import com.hjq.base.BaseFragment;
import com.hjq.demo.action.ToastAction;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

/**
 *    desc   : 业务 Fragment 基类：吐司、等待对话框、请求回调
 */
public abstract class AppFragment<A extends AppActivity> extends BaseFragment<A>
        implements ToastAction, OnHttpListener<Object> {

    public void showDialog() {
        // Does nothing once detached, when there is no activity to hold the dialog.
        if (getAttachActivity() != null) {
            getAttachActivity().showDialog();
        }
    }

    public void hideDialog() {
        if (getAttachActivity() != null) {
            getAttachActivity().hideDialog();
        }
    }

    /** Requests made here report to the attached screen, which shows the wait dialog and failures. */
    @Override
    public void onStart(Call call) {
        // The fragment's requests share the activity's dialog counter with the activity's own
        // requests, so one dialog covers both.
        getAttachActivity().onStart(call);
    }

    @Override
    public void onSucceed(Object result) {
        getAttachActivity().onSucceed(result);
    }

    @Override
    public void onFail(Exception e) {
        getAttachActivity().onFail(e);
    }

    @Override
    public void onEnd(Call call) {
        getAttachActivity().onEnd(call);
    }
}
