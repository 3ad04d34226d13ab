/*
 * Tracks the application and the activities created since init by registering itself as the
 * application's lifecycle callback. Creation adds an activity and destruction removes it, so the
 * list holds the screens still alive, and exitApp finishes all of them. getInstance returns the
 * single shared instance, and getApplication stays null until init runs.
 */
package com.hjq.demo.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : Activity 管理：应用对象、打开的界面、退出应用
 */
public final class AppManager implements Application.ActivityLifecycleCallbacks {

    private static final AppManager INSTANCE = new AppManager();

    private Application application;
    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {}

    public static AppManager getInstance() {
        return INSTANCE;
    }

    /**
     * A second init first unregisters from the old application and clears the list, so callbacks
     * are not doubled and no stale activities remain.
     */
    public void init(Application application) {
        if (this.application != null) {
            this.application.unregisterActivityLifecycleCallbacks(this);
        }
        this.application = application;
        activities.clear();
        application.registerActivityLifecycleCallbacks(this);
    }

    public Application getApplication() {
        return application;
    }

    /** Finishes every open screen, which ends the app. */
    public void exitApp() {
        // Iterates over a copy, so removals made by onActivityDestroyed cannot change the list
        // while it is being walked.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {}

    @Override
    public void onActivityResumed(@NonNull Activity activity) {}

    @Override
    public void onActivityPaused(@NonNull Activity activity) {}

    @Override
    public void onActivityStopped(@NonNull Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}
}
