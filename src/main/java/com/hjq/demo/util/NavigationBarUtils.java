/*
 * Hides or shows the navigation and status bars by adding or clearing the same three system UI
 * flags on the given view, leaving the view's other flags as they were.
 */
package com.hjq.demo.util;

import android.app.Activity;
import android.view.View;

/**
 *    desc   : 导航栏的显示和隐藏
 */
public final class NavigationBarUtils {

    /**
     * IMMERSIVE_STICKY lets a swipe reveal the bars for a moment without clearing the hidden
     * state.
     */
    private static final int HIDE_FLAGS = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN;

    private NavigationBarUtils() {}

    public static void hide(Activity activity, View view) {
        view.setSystemUiVisibility(view.getSystemUiVisibility() | HIDE_FLAGS);
    }

    public static void show(Activity activity, View view) {
        view.setSystemUiVisibility(view.getSystemUiVisibility() & ~HIDE_FLAGS);
    }
}
