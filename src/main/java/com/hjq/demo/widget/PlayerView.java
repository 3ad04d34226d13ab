/*
 * A video player made of a VideoView under two translucent bars: the top bar has back and title,
 * the bottom bar has play/pause, a seek bar and the elapsed time. start posts this view as a
 * Runnable. Once the video is prepared, that Runnable updates the seek bar, the time and the
 * listener every second; pause removes it. Taps toggle both bars, and dragging the seek bar seeks
 * the video. A registered lifecycle owner pauses playback on pause and stops it on destroy. The
 * prepared flag, cleared by setVideoSource and set by the prepared callback, decides when
 * positions are read.
 */
package com.hjq.demo.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Locale;

/**
 *    desc   : 视频播放控件：标题、返回、播放暂停、进度条，点击显示或隐藏控制栏
 */
public final class PlayerView extends FrameLayout implements LifecycleEventObserver, Runnable,
        SeekBar.OnSeekBarChangeListener {

    private final VideoView videoView;
    private final LinearLayout topLayout;
    private final LinearLayout bottomLayout;
    private final TextView titleView;
    private final TextView playView;
    private final SeekBar seekBar;
    private final TextView timeView;
    private OnPlayListener listener;
    private boolean gestureEnabled = true;
    private boolean controllerShown = true;
    /** Until the video is prepared its position reads 0 and it does not count as playing. */
    private boolean prepared;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        // The video is added first, so the bars added afterwards draw on top of it.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        topLayout = bar(Gravity.TOP);
        TextView backView = text("\u2039");
        backView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickBack(this);
            }
        });
        titleView = text("");
        topLayout.addView(backView);
        topLayout.addView(titleView);

        bottomLayout = bar(Gravity.BOTTOM);
        playView = text("\u25B6");
        playView.setOnClickListener(v -> {
            // The button follows the VideoView's actual playing state, not its own label.
            if (videoView.isPlaying()) {
                pause();
            } else {
                start();
            }
        });
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(this);
        timeView = text(formatTime(0));
        bottomLayout.addView(playView);
        bottomLayout.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bottomLayout.addView(timeView);

        // The seek bar's maximum is set to the duration in milliseconds, so seek bar values,
        // setProgress and getProgress all work in milliseconds.
        videoView.setOnPreparedListener(player -> {
            prepared = true;
            seekBar.setMax(videoView.getDuration());
            if (listener != null) {
                listener.onPlayStart(this);
            }
        });
        // Completion only resets the label. The progress loop ends on its next run because the
        // video is no longer playing.
        videoView.setOnCompletionListener(player -> {
            playView.setText("\u25B6");
            if (listener != null) {
                listener.onPlayEnd(this);
            }
        });
    }

    private LinearLayout bar(int gravity) {
        LinearLayout bar = new LinearLayout(getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // The bar colour is black at half alpha, so the video shows through the bars.
        bar.setBackgroundColor(0x80000000);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return bar;
    }

    private TextView text(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        // The padding is in raw pixels, so it looks smaller on denser screens.
        view.setPadding(24, 16, 24, 16);
        return view;
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Nothing restarts playback on resume; start has to be called again.
        if (event == Lifecycle.Event.ON_PAUSE) {
            pause();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // Removing the pending progress callback stops run from reading a stopped player.
            removeCallbacks(this);
            videoView.stopPlayback();
            source.getLifecycle().removeObserver(this);
        }
    }

    public void setOnPlayListener(OnPlayListener listener) {
        this.listener = listener;
    }

    public void setVideoTitle(String title) {
        titleView.setText(title);
    }

    public void setVideoSource(String path) {
        // Clearing the flag makes the progress loop wait for the new video's prepared callback
        // before it reads positions.
        prepared = false;
        videoView.setVideoPath(path);
    }

    public void setGestureEnabled(boolean enabled) {
        gestureEnabled = enabled;
    }

    public void start() {
        videoView.start();
        playView.setText("\u23F8");
        // Removing before posting keeps a single progress loop even when start is called several
        // times.
        removeCallbacks(this);
        post(this);
    }

    public void pause() {
        videoView.pause();
        playView.setText("\u25B6");
        removeCallbacks(this);
    }

    /** Moves playback to this many milliseconds. */
    public void setProgress(int progress) {
        // The seek bar is moved here as well, because onProgressChanged ignores changes that do
        // not come from the user.
        videoView.seekTo(progress);
        seekBar.setProgress(progress);
    }

    public int getProgress() {
        return videoView.getCurrentPosition();
    }

    /** Reports progress once a second while playing, from the moment the video is prepared. */
    @Override
    public void run() {
        if (prepared) {
            int progress = getProgress();
            seekBar.setProgress(progress);
            timeView.setText(formatTime(progress));
            if (listener != null) {
                listener.onPlayProgress(this);
            }
        }
        // Before preparation the loop keeps polling once a second. After preparation it stops as
        // soon as playback pauses or ends, so a finished video leaves no pending callback.
        if (!prepared || videoView.isPlaying()) {
            postDelayed(this, 1000);
        }
    }

    /** A tap shows or hides the controller, unless gestures are off. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With gestures off the event is not consumed. With them on, down and move events are
        // consumed so that the matching up event arrives here.
        if (!gestureEnabled || event.getAction() != MotionEvent.ACTION_UP) {
            return gestureEnabled;
        }
        // controllerShown starts true, so the first tap hides both bars.
        controllerShown = !controllerShown;
        int visibility = controllerShown ? VISIBLE : INVISIBLE;
        topLayout.setVisibility(visibility);
        bottomLayout.setVisibility(visibility);
        if (listener != null) {
            if (controllerShown) {
                listener.onControllerShow(this);
            } else {
                listener.onControllerHide(this);
            }
        }
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Updates from run and setProgress arrive with fromUser false, so only a drag seeks the
        // video and updates the time here.
        if (fromUser) {
            videoView.seekTo(progress);
            timeView.setText(formatTime(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}

    /** Milliseconds as mm:ss, or h:mm:ss from one hour on. */
    public static String formatTime(int time) {
        // 3725000 ms is 3725 s, which gives 1 hour, 2 minutes and 5 seconds and prints "1:02:05";
        // 125000 ms prints "02:05".
        int seconds = time / 1000;
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        seconds = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /**
     * Every method has an empty default, so a listener overrides only the events it needs.
     */
    public interface OnPlayListener {

        default void onClickBack(PlayerView view) {}

        default void onPlayStart(PlayerView view) {}

        default void onPlayProgress(PlayerView view) {}

        default void onPlayEnd(PlayerView view) {}

        default void onControllerShow(PlayerView view) {}

        default void onControllerHide(PlayerView view) {}
    }
}
