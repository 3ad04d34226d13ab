package com.hjq.demo.manager;

import android.app.Activity;
import android.app.Application;

import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.fragment.MyHomeFragment;

/**
 *    desc   : 启动管理：同意隐私政策后再初始化的 SDK，以及进入首页
 */
public final class LaunchManager {

    private LaunchManager() {}

    /** Starts the SDKs that may only run after consent (crash reporting is started by the splash just before). */
    public static void init(Application application) {
        TTAdManagerHolder.init(application);
    }

    /** Opens home and finishes the screen that handed over navigation. */
    public static void launch(Activity activity) {
        HomeActivity.start(activity, MyHomeFragment.class);
        activity.finish();
    }
}
