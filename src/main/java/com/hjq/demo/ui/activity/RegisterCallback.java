/*
 * Drives the register button through the RegisterApi request and returns the result to the caller.
 * onStart shows progress. On success, after 1000 ms the button shows success, and 1000 ms later
 * RESULT_OK is set with the phone and password fields and the activity finishes, about 2 seconds
 * in all. On failure the base handling runs, then after 1000 ms the button shows its error state.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;

import com.hjq.demo.http.api.RegisterApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

public class RegisterCallback extends HttpCallback<HttpData<RegisterApi.Bean>> {

    /**
     * Held so the delayed steps can post to this activity's handler and reach its views through
     * the static getters.
     */
    public final RegisterActivity registerActivity;

    public RegisterCallback(RegisterActivity registerActivity, OnHttpListener lifecycle) {
        super(lifecycle);
        this.registerActivity = registerActivity;
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        // The error state is delayed 1000 ms so the progress state stays visible briefly first.
        registerActivity.postDelayed(() -> resetCommitButton(), 1000);
    }

    /**
     * Overridden with an empty body, so the base class's end-of-request handling does not run.
     */
    @Override
    public void onEnd(Call call) {

    }

    @Override
    public void onStart(Call call) {
        RegisterActivity.getSubmitButton(registerActivity).showProgress();
    }

    @Override
    public void onSucceed(HttpData<RegisterApi.Bean> data) {
        registerActivity.postDelayed(() -> finishRegister(), 1000);
    }


    /**
     * 重置提交按钮的状态
     */
    private void resetCommitButton() {
        RegisterActivity.getSubmitButton(registerActivity).showError(3000);
    }

    /**
     * 结束注册
     */
    private void finishRegister() {
        RegisterActivity.getSubmitButton(registerActivity).showSucceed();
        registerActivity.postDelayed(() -> returnResult(), 1000);
    }

    /**
     * 返回消息
     */
    private void returnResult() {
        // The literal "phone" and "password" keys must match PHONE_KEY and PASSWORD_KEY, because
        // start() reads the result back with those constants.
        registerActivity.setResult(RegisterActivity.RESULT_OK, new Intent()
                .putExtra("phone", RegisterActivity.getPhoneEdit(registerActivity).getText().toString())
                .putExtra("password", RegisterActivity.getPasswordEdit(registerActivity).getText().toString()));
        registerActivity.finish();
    }

}
