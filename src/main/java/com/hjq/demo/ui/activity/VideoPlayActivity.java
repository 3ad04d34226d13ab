/*
 * Plays one video full screen from a PlayParameters object passed as the "parameters" extra,
 * applying its title, source, gesture and autoplay settings to the player view. Each progress
 * callback copies the playback position into that same object, which is saved with the instance
 * state, so a recreated activity seeks to that position when playback starts. PlayParameters is a
 * builder whose start method picks the base, Portrait or Landscape activity class by orientation
 * and sends itself as a Parcelable. When playback ends, the activity either loops from zero or
 * finishes, as the flags say.
 */
package com.hjq.demo.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.util.NavigationBarUtils;
import com.hjq.demo.widget.PlayerView;

import java.io.File;

public class VideoPlayActivity extends AppActivity
        implements PlayerView.OnPlayListener {

    /**
     * Key used both for start's intent extra and for the saved instance state.
     */
    public static final String EXTRA_PARAMETERS = "parameters";

    private PlayerView playerView;

    private PlayParameters params;

    @Override
    public int getLayoutId() {
        return R.layout.video_play_activity;
    }

    @Override
    public void initData() {
        // Missing parameters are treated as a launch error and throw, since the play callbacks
        // read params.
        params = getParcelable(EXTRA_PARAMETERS);

        if (params == null) {
            throw new IllegalArgumentException("are you ok?");
        }

        playerView.setVideoTitle(params.getTitle());
        playerView.setVideoSource(params.getPath());
        playerView.setGestureEnabled(params.isGestureEnabled());
        if (params.isAutoPlay()) {
            playerView.start();
        }
    }

    @Override
    public void initView() {
        playerView = findViewById(R.id.pv_video_play_view);
        playerView.setLifecycleOwner(this);
        playerView.setOnPlayListener(this);
    }

    /**
     * Saving the whole object keeps the latest progress written by onPlayProgress, not the value
     * the activity was started with.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_PARAMETERS, params);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Replaces params for the play callbacks that follow, so onPlayStart seeks to the saved
        // progress.
        params = savedInstanceState.getParcelable(EXTRA_PARAMETERS);
    }

    @Override
    public void onControllerHide(PlayerView playerView) {
        NavigationBarUtils.hide(this, playerView);
    }

    @Override
    public void onPlayStart(PlayerView playerView) {
        // 从指定位置播放
        int progress = params.getProgress();
        // A progress of 0, the default, starts from the beginning with no seek.
        if (progress > 0) {
            this.playerView.setProgress(progress);
        }
    }

    @Override
    public void onPlayProgress(PlayerView playerView) {
        // 保存当前的进度
        params.setProgress(playerView.getProgress());
    }

    @Override
    public void onControllerShow(PlayerView playerView) {
        NavigationBarUtils.show(this, playerView);
    }

    @Override
    public void onPlayEnd(PlayerView playerView) {
        // Looping is checked first, so finishOnEnd has no effect while looping is on.
        if (params.isLooping()) {
            this.playerView.setProgress(0);
            this.playerView.start();
        } else if (params.isFinishOnEnd()) {
            finish();
        }
    }

    @Override
    public void onClickBack(PlayerView playerView) {
        onBackPressed();
    }

    @Override
    @NonNull
    public ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig().hideBar(BarHide.FLAG_HIDE_BAR);
    }

    /**
     * These empty subclasses give start distinct activity classes to choose by orientation; they
     * behave the same as the base.
     */
    public static final class Portrait extends VideoPlayActivity {
    }

    public static final class Landscape extends VideoPlayActivity {
    }

    public static final class PlayParameters implements Parcelable {

        private String path;
        private String title;
        /**
         * The value -1 matches neither orientation case in start, so the base activity class is
         * launched.
         */
        private int orientation = -1;
        private int progress;

        /**
         * Defaults: gestures on, no looping, autoplay on, and the activity finishes when playback
         * ends.
         */
        private boolean gestureEnabled = true;
        private boolean looping = false;
        private boolean autoPlay = true;
        private boolean finishOnEnd = true;

        public PlayParameters() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; each boolean comes back
         * from a single byte, and any nonzero byte means true.
         */
        public PlayParameters(Parcel in) {
            path = in.readString();
            title = in.readString();
            orientation = in.readInt();
            progress = in.readInt();
            gestureEnabled = in.readByte() != 0;
            looping = in.readByte() != 0;
            autoPlay = in.readByte() != 0;
            finishOnEnd = in.readByte() != 0;
        }

        private int getProgress() {
            return progress;
        }

        private String getPath() {
            return path;
        }

        private String getTitle() {
            return title;
        }

        private boolean isFinishOnEnd() {
            return finishOnEnd;
        }

        private boolean isGestureEnabled() {
            return gestureEnabled;
        }

        private boolean isLooping() {
            return looping;
        }

        public PlayParameters setGestureEnabled(boolean gestureEnabled) {
            this.gestureEnabled = gestureEnabled;
            return this;
        }

        public PlayParameters setLooping(boolean looping) {
            this.looping = looping;
            return this;
        }

        public PlayParameters setProgress(int progress) {
            this.progress = progress;
            return this;
        }

        /**
         * The file name becomes the title only if no title was set, so a setTitle call before
         * setFile wins, while a setTitle call after it replaces the name.
         */
        public PlayParameters setFile(File file) {
            this.path = file.getPath();
            if (title == null) {
                this.title = file.getName();
            }
            return this;
        }

        public PlayParameters setPath(String path) {
            this.path = path;
            return this;
        }

        public PlayParameters setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Example: setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) launches Landscape,
         * and any other value, including the default -1, launches VideoPlayActivity itself.
         */
        public void start(Context context) {
            Intent intent = new Intent();
            Class<? extends VideoPlayActivity> cls = VideoPlayActivity.class;
            switch (orientation) {
                case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                    cls = Landscape.class;
                    break;
                case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                    cls = Portrait.class;
                    break;
            }
            intent.setClass(context, cls);
            intent.putExtra(EXTRA_PARAMETERS, this);
            // Starting an activity from a context that is not an Activity, such as the
            // application, needs FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public boolean isAutoPlay() {
            return autoPlay;
        }

        public PlayParameters setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public PlayParameters setFinishOnEnd(boolean finishOnEnd) {
            this.finishOnEnd = finishOnEnd;
            return this;
        }

        public PlayParameters setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        /**
         * The write order must match the Parcel constructor, so a new field has to be added to
         * both at the same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(path);
            dest.writeString(title);
            dest.writeInt(orientation);
            dest.writeInt(progress);
            dest.writeByte((byte) (gestureEnabled ? 1 : 0));
            dest.writeByte((byte) (looping ? 1 : 0));
            dest.writeByte((byte) (autoPlay ? 1 : 0));
            dest.writeByte((byte) (finishOnEnd ? 1 : 0));
        }

        /**
         * Required by Parcelable so the platform can rebuild the object from the intent extra or
         * the saved state.
         */
        public static final Creator<PlayParameters> CREATOR = new Creator<PlayParameters>() {
            @Override
            public PlayParameters createFromParcel(Parcel in) {
                return new PlayParameters(in);
            }

            @Override
            public PlayParameters[] newArray(int size) {
                return new PlayParameters[size];
            }
        };
    }
}
