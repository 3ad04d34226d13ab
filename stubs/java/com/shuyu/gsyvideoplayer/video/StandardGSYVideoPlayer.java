// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer), over android.widget.VideoView:
// a source, a back and a full-screen button, pause and resume, and a callback at the end.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {

    private final VideoView videoView;
    private final TextView backButton;
    private final TextView fullscreenButton;
    private String url;
    private boolean touchWidget;
    private boolean needOrientationUtils = true;
    private VideoAllCallBack callBack;
    private int pausedAt = -1;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        backButton = button("\u2039", Gravity.START | Gravity.TOP);
        fullscreenButton = button("\u26F6", Gravity.END | Gravity.BOTTOM);
        videoView.setOnCompletionListener(player -> {
            if (callBack != null) {
                // Only the URL goes to the callback; the real player also passes its title and
                // itself among the extra objects.
                callBack.onAutoComplete(url);
            }
        });
        GSYVideoManager.add(this);
    }

    private TextView button(String text, int gravity) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(22);
        button.setPadding(24, 12, 24, 12);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    /** Sets the source; the two other arguments (cache while playing, title) are kept by the real player only. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        videoView.setVideoPath(url);
        return true;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The back and full-screen buttons are text labels here, where the real player's getters
     * return image views.
     */
    public TextView getBackButton() {
        return backButton;
    }

    public TextView getFullscreenButton() {
        return fullscreenButton;
    }

    /** Whether a touch on the video shows the playback controls. */
    public void setIsTouchWiget(boolean touchWidget) {
        this.touchWidget = touchWidget;
        // The platform's MediaController stands in for the real player's own touch gestures, such
        // as dragging to seek or to change volume and brightness.
        videoView.setMediaController(touchWidget ? new MediaController(getContext()) : null);
    }

    public void setNeedOrientationUtils(boolean needOrientationUtils) {
        this.needOrientationUtils = needOrientationUtils;
    }

    public boolean isNeedOrientationUtils() {
        return needOrientationUtils;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !touchWidget || super.onInterceptTouchEvent(event);
    }

    public void startPlayLogic() {
        videoView.start();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void onVideoPause() {
        pausedAt = videoView.getCurrentPosition();
        videoView.pause();
    }

    public void onVideoResume() {
        if (pausedAt >= 0) {
            videoView.seekTo(pausedAt);
            videoView.start();
            pausedAt = -1;
        }
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    public void release() {
        videoView.stopPlayback();
    }
}
