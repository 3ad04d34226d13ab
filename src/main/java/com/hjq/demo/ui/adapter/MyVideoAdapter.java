/*
 * Lists the user's videos, one row per item showing an image, a title and a status text. The
 * constructor passes the list to setData. Each bound row looks up its three views and fills them
 * from getItem(position), with the image loaded through ImageLoader.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.demo.R;
import com.hjq.demo.app.AppAdapter;
import com.hjq.demo.http.api.MyVideoApi;
import com.hjq.demo.image.loader.ImageLoader;

import java.util.List;

/**
 *    desc   : 我的作品：标题和制作状态
 */
public final class MyVideoAdapter extends AppAdapter<MyVideoApi.Bean.DataDTO> {

    public MyVideoAdapter(Context context, List<MyVideoApi.Bean.DataDTO> data) {
        super(context);
        setData(data);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.my_video_item) {
            @Override
            public void onBindView(int position) {
                ImageView imageView = findViewById(R.id.iv_my_video_image);
                TextView titleView = findViewById(R.id.tv_my_video_title);
                TextView statusView = findViewById(R.id.tv_my_video_status);
                // A recycled row is bound again here, so its image view is reloaded with the image
                // of the row's new position.
                ImageLoader.with(getContext()).load(getItem(position).getImage()).into(imageView);
                titleView.setText(getItem(position).getTitle());
                statusView.setText(getItem(position).getStatusText());
            }
        };
    }
}
