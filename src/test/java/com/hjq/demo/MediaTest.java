/*
 * Runs the media screens against a content provider registered as the media store, which answers
 * video queries with two clips and any other query with two pictures. One test ticks a clip in the
 * selection list and follows it into the player. Another checks that the player's position
 * survives a save-and-recreate cycle, and that its end-of-play flags decide whether it closes. The
 * last two check that the orientation value picks the player subclass and that a picked image
 * reaches the caller's callback.
 */
package com.hjq.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.ui.activity.CopyActivity;
import com.hjq.demo.ui.activity.ImageSelectActivity;
import com.hjq.demo.ui.activity.VideoPlayActivity;
import com.hjq.demo.ui.activity.VideoSelectActivity;
import com.hjq.demo.widget.PlayerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** Pick and play videos, pick an image. */
public class MediaTest extends AppTestCase {

    /** The device's media store, holding two videos and two images. */
    public static final class Media extends ContentProvider {

        /**
         * Values are positional, so each row must line up with the projection the screen asks for:
         * a video row holds path, duration in milliseconds and size in bytes, and an image row
         * holds only a path. MatrixCursor rejects a row whose length differs from the column
         * count. A URI whose text lacks "video" gets the image rows.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            boolean video = uri.toString().contains("video");
            cursor.addRow(video ? new Object[]{"/sdcard/DCIM/a.mp4", 65_000L, 1536L} : new Object[]{"/sdcard/DCIM/a.png"});
            cursor.addRow(video ? new Object[]{"/sdcard/DCIM/b.mp4", 3_725_000L, 512L} : new Object[]{"/sdcard/DCIM/b.png"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void deviceMedia() {
        // Registering under the media store authority sends the app's MediaStore queries to Media.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    @Test
    public void videosAreListedTickedAndPlayed() {
        VideoSelectActivity activity = launch(VideoSelectActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.rv_video_select_list);
        // Rows exist only once the list is filled, so the test waits for the second holder before
        // reading it.
        await(() -> list.findViewHolderForAdapterPosition(1) != null);
        // The second clip lasts 3,725,000 ms = 3,725 s = 1 h 2 min 5 s, shown as 1:02:05.
        assertEquals("1:02:05", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_video_select_duration)).getText().toString());
        // The first clip holds 1,536 bytes; 1,536 / 1,024 = 1.5, shown with two decimals as 1.50
        // KB.
        assertEquals("1.50 KB", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_video_select_size)).getText().toString());

        TextView play = (TextView) activity.getTitleBar().getChildAt(2);
        assertEquals(activity.getString(R.string.video_select_play), play.getText().toString());
        // With nothing ticked, play starts nothing and only toasts the empty-selection message.
        play.performClick();
        assertEquals(activity.getString(R.string.video_select_none), lastToast());
        // Ticking the second row must leave the first unticked.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> ((CheckBox) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_video_select_check)).isChecked());
        assertFalse(((CheckBox) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_video_select_check)).isChecked());

        // Play now starts the player, and launching that very intent must show b.mp4, the ticked
        // row's file.
        play.performClick();
        Intent started = nextStarted(activity);
        assertEquals(VideoPlayActivity.class.getName(), started.getComponent().getClassName());
        VideoPlayActivity player = launch(VideoPlayActivity.class, started);
        assertTrue(texts(player.findViewById(R.id.pv_video_play_view)).contains("b.mp4"));
    }

    @Test
    public void playerKeepsProgressAcrossRotationAndFollowsItsEndRules() {
        VideoPlayActivity.PlayParameters playing = new VideoPlayActivity.PlayParameters().setPath("/v.mp4").setTitle("标题").setProgress(42_000);
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class, playIntent(playing)).setup();
        PlayerView view = controller.get().findViewById(R.id.pv_video_play_view);
        VideoView video = (VideoView) view.getChildAt(0);
        assertTrue(texts(view).contains("标题"));
        assertEquals("/v.mp4", shadowOf(video).getVideoPath());
        // The shadowed VideoView is not prepared by itself here, so after time moves on the test
        // fires the prepared listener by hand; the position must then equal the 42,000 ms
        // progress.
        idleFor(1000);
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertEquals(42_000, video.getCurrentPosition());
        video.seekTo(54_000);
        idleFor(1000);
        assertTrue(texts(view).contains("00:54"));
        Bundle saved = new Bundle();
        // Pause, save, stop and destroy follow the order the platform uses when the screen turns,
        // and fill saved with the player's state.
        controller.pause().saveInstanceState(saved).stop().destroy();

        // The new intent carries no progress, so resuming at 54,000 ms shows that the position
        // comes from the saved state.
        VideoPlayActivity rotated = Robolectric.buildActivity(VideoPlayActivity.class,
                playIntent(new VideoPlayActivity.PlayParameters().setPath("/v.mp4"))).setup(saved).get();
        PlayerView rotatedView = rotated.findViewById(R.id.pv_video_play_view);
        VideoView rotatedVideo = (VideoView) rotatedView.getChildAt(0);
        idleFor(1000);
        shadowOf(rotatedVideo).getOnPreparedListener().onPrepared(null);
        assertEquals(54_000, rotatedVideo.getCurrentPosition());

        // With default parameters the end of play closes the screen; looping, or finishOnEnd set
        // to false, keeps it open.
        rotated.onPlayEnd(rotatedView);
        assertTrue(rotated.isFinishing());

        VideoPlayActivity looping = launch(VideoPlayActivity.class, playIntent(
                new VideoPlayActivity.PlayParameters().setPath("/v.mp4").setLooping(true)));
        looping.onPlayEnd(looping.findViewById(R.id.pv_video_play_view));
        assertFalse(looping.isFinishing());

        VideoPlayActivity staying = launch(VideoPlayActivity.class, playIntent(
                new VideoPlayActivity.PlayParameters().setPath("/v.mp4").setFinishOnEnd(false)));
        staying.onPlayEnd(staying.findViewById(R.id.pv_video_play_view));
        assertFalse(staying.isFinishing());
    }

    @Test
    public void parametersPickTheOrientationScreen() {
        CopyActivity caller = launch(CopyActivity.class, null);
        new VideoPlayActivity.PlayParameters().setPath("/v.mp4")
                .setOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE).start(caller);
        assertEquals(VideoPlayActivity.Landscape.class.getName(), nextStarted(caller).getComponent().getClassName());
        new VideoPlayActivity.PlayParameters().setPath("/v.mp4")
                .setOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).start(caller);
        assertEquals(VideoPlayActivity.Portrait.class.getName(), nextStarted(caller).getComponent().getClassName());
    }

    private static Intent playIntent(VideoPlayActivity.PlayParameters parameters) {
        return new Intent().putExtra(VideoPlayActivity.EXTRA_PARAMETERS, parameters);
    }

    @Test
    public void pickedImagePathGoesBackToTheCaller() {
        CopyActivity caller = launch(CopyActivity.class, null);
        // A one-slot array lets the lambda store the result, since a lambda cannot assign a local
        // variable.
        Object[] picked = new Object[1];
        ImageSelectActivity.start(caller, data -> picked[0] = data);
        // Peeking leaves the request queued, so the get call below can still take it when the
        // result is handed back.
        Intent request = shadowOf(caller).peekNextStartedActivityForResult().intent;
        ImageSelectActivity activity = launch(ImageSelectActivity.class, request);
        RecyclerView list = activity.findViewById(R.id.rv_image_select_list);
        await(() -> list.findViewHolderForAdapterPosition(1) != null);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(activity.isFinishing());
        // Robolectric does not pass results between screens by itself, so the picker's result code
        // and intent are delivered to the caller, which hands them to the callback.
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
                shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        assertEquals(List.of("/sdcard/DCIM/b.png"), picked[0]);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
