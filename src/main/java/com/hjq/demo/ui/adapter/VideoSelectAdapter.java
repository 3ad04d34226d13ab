/*
 * Binds video entries into a two-column grid, each cell showing a thumbnail loaded from the
 * entry's path, a formatted duration, a formatted file size and a check box. The check box state
 * is not stored per cell. It is worked out again on every bind by asking the list given to the
 * constructor whether it contains the bound entry.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.hjq.demo.app.AppAdapter;
import com.hjq.demo.image.loader.ImageLoader;
import com.hjq.demo.ui.activity.VideoSelectActivity;
import com.hjq.demo.util.FileSizeFormatter;
import com.hjq.demo.widget.PlayerView;

import java.util.List;

/**
 *    desc   : 视频选择适配器
 */
public final class VideoSelectAdapter extends AppAdapter<VideoSelectActivity.VideoBean> {

    /**
     * Used only for the check box. An entry is shown ticked when this list contains it by equals,
     * so a change to the list shows up only when that cell is bound again.
     */
    private final List<VideoSelectActivity.VideoBean> items;
    public VideoSelectAdapter(Context context,List<VideoSelectActivity.VideoBean> items) {
        super(context);
        this.items=items;
    }

    @NonNull
    @Override
    public VideoSelectAdapter.VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoSelectAdapter.VideoViewHolder();
    }

    @Override
    public RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        // Two spans per row, so positions 0 and 1 share the first row and positions 2 and 3 the
        // second.
        return new GridLayoutManager(context, 2);
    }

    public final class VideoViewHolder extends AppAdapter<?>.ViewHolder{

        private final ImageView thumbnailView;
        private final CheckBox checkBox;
        private final TextView durationView;
        private final TextView sizeView;

        private VideoViewHolder() {
            super(R.layout.video_select_item);
            thumbnailView=findViewById(R.id.iv_video_select_image);
            checkBox=findViewById(R.id.iv_video_select_check);
            durationView=findViewById(R.id.tv_video_select_duration);
            sizeView=findViewById(R.id.tv_video_select_size);
        }

        @Override
        public void onBindView(int position) {
            VideoSelectActivity.VideoBean videoItem = getItem(position);

            ImageLoader.with(getContext()).load(videoItem.getPath()).into(thumbnailView);
            checkBox.setChecked(items.contains(getItem(position)));
            durationView.setText(PlayerView.formatTime((int)videoItem.getDuration()));
            sizeView.setText(FileSizeFormatter.format(videoItem.getSize()));
        }
    }
}
