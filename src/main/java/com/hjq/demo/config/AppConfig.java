/*
 * Static helpers that read build facts from the application held by AppManager, so AppManager must
 * be initialised before any of them is called.
 */
package com.hjq.demo.config;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.hjq.demo.R;
import com.hjq.demo.manager.AppManager;

/**
 *    desc   : 应用配置：版本名、调试模式、崩溃上报 id
 */
public final class AppConfig {

    private AppConfig() {}

    public static String getVersionName() {
        try {
            return AppManager.getInstance().getApplication().getPackageManager()
                    .getPackageInfo(AppManager.getInstance().getApplication().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The checked lookup failure yields an empty name instead of propagating.
            return "";
        }
    }

    public static boolean isDebug() {
        // True when the application's debuggable flag is set.
        return (AppManager.getInstance().getApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getBuglyId() {
        return AppManager.getInstance().getApplication().getString(R.string.bugly_id);
    }
}
