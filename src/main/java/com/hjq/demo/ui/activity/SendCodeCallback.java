package com.hjq.demo.ui.activity;

import a.n.e.k.a_2;
import a.n.e.k.e_2;

import com.hjq.demo.R;
import com.hjq.demo.http.model.HttpData;

public class SendCodeCallback extends a_2<HttpData<Void>> {

    public final RegisterActivity registerActivity;

    public SendCodeCallback(RegisterActivity registerActivity, e_2 lifecycle) {
        super(lifecycle);
        this.registerActivity = registerActivity;
    }

    @Override
    public void H0(Exception e) {
        // The countdown starts on failure as well as on success, so a retry always waits for the
        // timer.
        super.H0(e);
        RegisterActivity.getCountdownView(registerActivity).start();
    }

    @Override
    public void F(HttpData<Void> data) {
        registerActivity.toast(R.string.common_code_send_hint);
        RegisterActivity.getCountdownView(registerActivity).start();
    }
}
