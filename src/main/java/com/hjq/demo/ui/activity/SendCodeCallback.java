/*
 * Handles the GetCodeApi response for RegisterActivity. Success shows the code-sent toast; both
 * success and failure start the countdown view, failure after the base error handling.
 */
package com.hjq.demo.ui.activity;

import com.hjq.demo.R;
import com.hjq.demo.http.model.HttpData;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

public class SendCodeCallback extends HttpCallback<HttpData<Void>> {

    public final RegisterActivity registerActivity;

    public SendCodeCallback(RegisterActivity registerActivity, OnHttpListener lifecycle) {
        super(lifecycle);
        this.registerActivity = registerActivity;
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        // The countdown starts here as well, so the view counts down whether or not the code was
        // sent.
        RegisterActivity.getCountdownView(registerActivity).start();
    }

    @Override
    public void onSucceed(HttpData<Void> data) {
        registerActivity.toast(R.string.common_code_send_hint);
        RegisterActivity.getCountdownView(registerActivity).start();
    }
}
