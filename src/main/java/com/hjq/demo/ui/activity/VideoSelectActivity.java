/*
 * Lists the device's videos, newest first, and lets the user tick at most one, then plays it from
 * the title bar's right button. The selected list is handed to the adapter; taps edit that list
 * and refresh the whole adapter.
 */
package com.hjq.demo.ui.activity;

import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.ui.adapter.VideoSelectAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 选择视频：列出设备上的视频，点击勾选，播放勾选的视频
 */
public final class VideoSelectActivity extends AppActivity {

    private RecyclerView recyclerView;
    private final List<VideoBean> videos = new ArrayList<>();
    /**
     * Holds zero or one video, because the tap handler clears it before any add.
     */
    private final List<VideoBean> selected = new ArrayList<>();
    private VideoSelectAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.video_select_activity;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.rv_video_select_list);
        setRightTitle(R.string.video_select_play);
    }

    @Override
    protected void initData() {
        String[] columns = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE};
        try (Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // Columns follow the projection order: 0 is the path, 1 the duration and 2 the
                // size.
                videos.add(new VideoBean(cursor.getString(0), cursor.getLong(1), cursor.getLong(2)));
            }
        }
        if (videos.isEmpty()) {
            toast(R.string.video_select_empty);
        }
        adapter = new VideoSelectAdapter(this, selected);
        adapter.setData(videos);
        adapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            VideoBean video = videos.get(position);
            // Single-choice toggle: with A ticked, tapping A clears the list, and tapping B
            // replaces A with B. contains relies on VideoBean equality by path.
            boolean ticked = selected.contains(video);
            selected.clear();
            if (!ticked) {
                selected.add(video);
            }
            // A full refresh is used because one tap can change two rows, the old tick and the new
            // one.
            adapter.notifyDataSetChanged();
        });
        recyclerView.setAdapter(adapter);
    }

    /** The title bar's right button plays the ticked video. */
    @Override
    public void onRightClick(View view) {
        if (selected.isEmpty()) {
            toast(R.string.video_select_none);
            return;
        }
        // This point is reached only with one video ticked, so index 0 exists.
        new VideoPlayActivity.PlayParameters()
                .setFile(new File(selected.get(0).getPath()))
                .start(this);
    }

    public static final class VideoBean {

        private final String path;
        private final long duration;
        private final long size;

        public VideoBean(String path, long duration, long size) {
            this.path = path;
            this.duration = duration;
            this.size = size;
        }

        public String getPath() {
            return path;
        }

        public long getDuration() {
            return duration;
        }

        public long getSize() {
            return size;
        }

        /**
         * Equality and hash use only the path, so two beans for the same file match even if their
         * duration or size differ.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof VideoBean && path.equals(((VideoBean) o).path);
        }

        @Override
        public int hashCode() {
            return path.hashCode();
        }
    }
}
