// Stand-in for GSYVideoPlayer's OrientationUtils (com.shuyu.gsyvideoplayer): turns the screen with the device
// while the player asks for it, until the listener is released.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {

    private final OrientationEventListener listener;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        listener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (!player.isNeedOrientationUtils() || degrees == ORIENTATION_UNKNOWN) {
                    return;
                }
                boolean landscape = (degrees > 60 && degrees < 120) || (degrees > 240 && degrees < 300);
                // Both landscape ranges give plain landscape here, where the real utility turns to
                // reverse landscape for one of them.
                activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        };
        listener.enable();
    }

    public void releaseListener() {
        listener.disable();
    }
}
