/*
 * Registration screen that collects a phone number, an SMS code and a password entered twice, and
 * hands the result back to whoever launched it. Tapping the countdown view checks the phone number
 * and posts GetCodeApi, and SendCodeCallback starts the countdown when the request returns.
 * Tapping submit, or pressing Done on the confirm field, validates all fields and posts
 * RegisterApi to RegisterCallback, which animates the button, sets RESULT_OK and finishes. The
 * static getters let those two callback classes reach the private views; start() turns the
 * activity result back into ResultCallback calls.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.BaseActivity;
import com.hjq.demo.R;
import com.hjq.demo.aop.Log;
import com.hjq.demo.aop.SingleClick;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.GetCodeApi;
import com.hjq.demo.http.api.RegisterApi;
import com.hjq.demo.manager.InputTextManager;
import com.hjq.http.EasyHttp;
import com.hjq.widget.view.CountdownView;
import com.hjq.widget.view.SubmitButton;

/**
 * 注册界面
 */
public final class RegisterActivity extends AppActivity
        implements TextView.OnEditorActionListener {

    /**
     * These keys are used for both the launch extras and the result extras, so start() reads back
     * what RegisterCallback wrote; it writes the same two strings literally.
     */
    private static final String PHONE_KEY = "phone";
    private static final String PASSWORD_KEY = "password";

    private EditText phoneEdit;
    private CountdownView countdownView;
    private EditText codeEdit;
    private EditText passwordEdit;
    private EditText confirmPasswordEdit;
    private SubmitButton submitButton;

    /**
     * These accessors return fields assigned in initView, so they yield null if called before the
     * layout is bound; the callbacks use them only after a request starts.
     */
    public static CountdownView getCountdownView(RegisterActivity activity) {
        return activity.countdownView;
    }

    public static SubmitButton getSubmitButton(RegisterActivity activity) {
        return activity.submitButton;
    }

    public static EditText getPasswordEdit(RegisterActivity activity) {
        return activity.passwordEdit;
    }

    public static EditText getPhoneEdit(RegisterActivity activity) {
        return activity.phoneEdit;
    }

    /**
     * Receives the outcome of a registration started through start(); which method runs depends on
     * the result code and on whether data came back.
     */
    public interface ResultCallback {

        void onSuccess(String phone, String password);

        void onCancel();
    }

    /**
     * The lambda runs when this activity finishes. A result that carries no Intent calls neither
     * callback method, so onCancel is reached only for a non-OK result that still has data.
     */
    @Log
    public static void start(BaseActivity activity, String phone, String password, ResultCallback callback) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra(PHONE_KEY, phone);
        intent.putExtra(PASSWORD_KEY, password);
        activity.startActivityForResult(intent, (resultCode, data) -> {
            if (callback == null || data == null) {
                return;
            }
            if (resultCode == RESULT_OK) {
                callback.onSuccess(data.getStringExtra(PHONE_KEY),
                        data.getStringExtra(PASSWORD_KEY));
            } else {
                callback.onCancel();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.register_activity;
    }

    @Override
    public void initView() {
        phoneEdit = findViewById(R.id.et_register_phone);
        countdownView = findViewById(R.id.cv_register_countdown);
        codeEdit = findViewById(R.id.et_register_code);
        passwordEdit = findViewById(R.id.et_register_password1);
        confirmPasswordEdit = findViewById(R.id.et_register_password2);
        submitButton = findViewById(R.id.btn_register_commit);

        // The countdown view and the submit button share onClick, which tells them apart by
        // reference.
        setOnClickListener(countdownView, submitButton);
        // Only the last field listens for editor actions, so Done there acts as a submit shortcut.
        confirmPasswordEdit.setOnEditorActionListener(this);

        ImmersionBar.setTitleBar(this, findViewById(R.id.tv_register_title));

        // The four inputs and the submit button are registered together with InputTextManager;
        // onEditorAction reads the button's enabled state before submitting.
        InputTextManager.with(this)
                .addView(phoneEdit)
                .addView(codeEdit)
                .addView(passwordEdit)
                .addView(confirmPasswordEdit)
                .setMain(submitButton)
                .build();
    }

    @Override
    public void initData() {
        // Fields are prefilled from the values given to start(). The confirm field gets the same
        // password, so a prefilled password passes the match check in onClick unchanged.
        phoneEdit.setText(getString(PHONE_KEY));
        passwordEdit.setText(getString(PASSWORD_KEY));
        confirmPasswordEdit.setText(getString(PASSWORD_KEY));
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        // Phone numbers are checked only by exact character count: a 10-character entry shakes the
        // field and shows a toast without sending any request.
        if (view == countdownView) {
            if (phoneEdit.getText().toString().length() != 11) {
                phoneEdit.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                toast(R.string.common_phone_input_error);
                return;
            }

            // 获取验证码
            EasyHttp.post(this)
                    .api(new GetCodeApi()
                            .setPhone(phoneEdit.getText().toString()))
                    .request(new SendCodeCallback(this, this));

        } else if (view == submitButton) {
            if (phoneEdit.getText().toString().length() != 11) {
                phoneEdit.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                // On every validation failure the button is switched to its error state with 3000
                // before returning, so no request is sent.
                submitButton.showError(3000);
                toast(R.string.common_phone_input_error);
                return;
            }

            // The expected code length comes from the sms_code_length resource; if that were 6,
            // entering "12345" would fail here.
            if (codeEdit.getText().toString().length() != getResources().getInteger(R.integer.sms_code_length)) {
                codeEdit.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                submitButton.showError(3000);
                toast(R.string.common_code_error_hint);
                return;
            }

            // Comparison is exact with no trimming, so "abc " and "abc" differ, while two empty
            // fields pass this check.
            if (!passwordEdit.getText().toString().equals(confirmPasswordEdit.getText().toString())) {
                passwordEdit.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                confirmPasswordEdit.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                submitButton.showError(3000);
                toast(R.string.common_password_input_unlike);
                return;
            }

            // The keyboard is hidden only once every check has passed, just before the request
            // goes out.
            hideKeyboard(getCurrentFocus());

            // 发起注册
            EasyHttp.post(this)
                    .api(new RegisterApi()
                            .setPhone(phoneEdit.getText().toString())
                            .setCode(codeEdit.getText().toString())
                            .setPassword(passwordEdit.getText().toString()))
                    .request(new RegisterCallback(this, this));
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done triggers a submit only while the button is enabled. Returning true consumes the
        // action; any other action returns false and keeps its default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE && submitButton.isEnabled()) {
            // 模拟点击提交按钮
            onClick(submitButton);
            return true;
        }
        return false;
    }

    @NonNull
    @Override
    public ImmersionBar getStatusBarConfig() {
        // Extends the base status bar setup with a white navigation bar and keyboardEnable(true).
        return super.getStatusBarConfig()
                .navigationBarColor(R.color.white)
                .keyboardEnable(true);
    }
}
