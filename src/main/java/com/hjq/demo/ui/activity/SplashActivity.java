/*
 * Runs the splash screen. On start it requests the init config, which stores the agreement and
 * policy document ids. After a 1.5 second delay it either shows the privacy consent dialog or, if
 * consent is already stored in MMKV under "privacy", starts crash reporting and the launch manager
 * and moves on. Agreeing in the dialog takes the same path as stored consent, while refusing
 * records false and exits the app. The dialog's two links fetch a rich text document by id and
 * open it in RichtextActivity.
 */
package com.hjq.demo.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.config.AppConfig;
import com.hjq.demo.http.api.InitApi;
import com.hjq.demo.http.api.RichtextApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.manager.AppManager;
import com.hjq.demo.manager.LaunchManager;
import com.hjq.demo.ui.dialog.PrivacyDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

/**
 *    desc   : 闪屏界面
 */
public final class SplashActivity extends AppActivity {

    /**
     * Document ids taken from the init response; both hold 0 until that response arrives, so a
     * link tapped before then requests id 0.
     */
    private int agreementRichtextId;
    private int policyRichtextId;

    /**
     * Fetches one rich text document by id and, on success, opens RichtextActivity with its title
     * and content as the "title" and "content" extras; on failure only the base callback runs and
     * no screen opens.
     */
    private void showRichtext(int id) {

        EasyHttp.get(this)
                .api(new RichtextApi().setId(id))
                .request(new HttpCallback<HttpData<RichtextApi.Bean>>(this) {

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onSucceed(HttpData<RichtextApi.Bean> data) {
                        String content = data.getData().getContent();
                        String title = data.getData().getTitle();
                        Intent intent = new Intent(getActivity(), RichtextActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("content", content);
                        startActivity(intent);
                    }
                });
    }

    private void showPrivacyDialog() {
        new PrivacyDialog.Builder(this)
                .setTitle("用户协议和隐私政策说明")
                .setCancel("不同意")
                .setConfirm("同意")
                .setListener(new PrivacyDialog.OnListener() {

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        // Consent is stored as false before the app exits, so the next launch
                        // finds no consent in initView and shows this dialog again.
                        MMKV.defaultMMKV().encode("privacy", false);
                        AppManager.getInstance().exitApp();
                        PrivacyDialog.OnListener.super.onCancel(dialog);
                    }

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Storing true here makes later launches skip the dialog and call
                        // initSdkAndNavigate straight from initView.
                        MMKV.defaultMMKV().encode("privacy", true);
                        initSdkAndNavigate(AppManager.getInstance().getApplication());
                    }

                    @Override
                    public void onClickPolicy(BaseDialog dialog) {
                        showRichtext(policyRichtextId);
                    }

                    @Override
                    public void onClickAgreement(BaseDialog dialog) {
                        showRichtext(agreementRichtextId);
                    }
                })
                .show();
    }

    /**
     * Asks the server for startup configuration and keeps only the two document ids; a failed
     * request leaves them at their current values.
     */
    private void init() {
        EasyHttp.post(this)
                .api(new InitApi())
                .request(new HttpCallback<HttpData<InitApi.Bean>>(this) {

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onSucceed(HttpData<InitApi.Bean> data) {
                        agreementRichtextId = data.getData().getConfig().getAgreementId();
                        policyRichtextId = data.getData().getConfig().getPolicyId();
                    }
                });
    }

    /**
     * Starts crash reporting and LaunchManager with the application, then picks the next screen by
     * the "isfirst" flag: when it is missing or false, GuideActivity opens and the flag is set, so
     * every later launch takes the else branch.
     */
    public void initSdkAndNavigate(Application application) {
        /**
         * bugly
         */
        CrashReport.initCrashReport(application, AppConfig.getBuglyId(), AppConfig.isDebug());

        LaunchManager.init(application);

        if (!MMKV.defaultMMKV().getBoolean("isfirst", false)) {
            startActivity(GuideActivity.class);
            MMKV.defaultMMKV().encode("isfirst", true);
            finish();
        } else {
            // Later launches hand navigation to LaunchManager, which opens home and finishes this
            // activity.
            LaunchManager.launch(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.splash_activity;
    }

    @Override
    public void initActivity() {
        // 避免从桌面启动程序后，会重新实例化入口类的activity
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            // Only a launcher MAIN intent reaching a non-root instance is finished, and the early
            // return skips super.initActivity for it; other intents into a non-root instance carry
            // on normally.
            if (intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && Intent.ACTION_MAIN.equals(intent.getAction())) {
                finish();
                return;
            }
        }
        super.initActivity();
    }

    @Override
    public void initData() {
        init();
    }

    @Override
    public void initView() {
        // A Handler built with no looper argument posts to this thread's looper; the 1500 ms delay
        // keeps the splash visible and is the only wait before the dialog may use the init ids.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!MMKV.defaultMMKV().getBoolean("privacy", false)) {
                    showPrivacyDialog();
                } else {
                    initSdkAndNavigate(AppManager.getInstance().getApplication());
                }
            }
        }, 1500);
    }

    /**
     * The empty body swallows the back key, so back cannot leave the splash while it waits.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    @Deprecated
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @NonNull
    public ImmersionBar createStatusBarConfig() {
        // Hides both the status and navigation bars so the splash is full screen.
        return super.createStatusBarConfig().hideBar(BarHide.FLAG_HIDE_BAR);
    }

}
