/*
 * Shows the template videos of a home category as a two-column grid, binding each item's cover
 * image and title.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.hjq.demo.app.AppAdapter;
import com.hjq.demo.http.api.ClassifyListApi;
import com.hjq.demo.image.loader.ImageLoader;

import java.util.List;

/**
 *    desc   : 首页分类下的模板视频，两列
 */
public final class HomeVideoAdapter extends AppAdapter<ClassifyListApi.Bean> {

    public HomeVideoAdapter(Context context, List<ClassifyListApi.Bean> data) {
        super(context);
        setData(data);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.home_video_item) {
            @Override
            public void onBindView(int position) {
                ImageView imageView = findViewById(R.id.iv_home_video_image);
                TextView titleView = findViewById(R.id.tv_home_video_title);
                // Glide loads the image URL into the cell, replacing any earlier request on the
                // reused view.
                ImageLoader.with(getContext()).load(getItem(position).getImage()).into(imageView);
                titleView.setText(getItem(position).getTitle());
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        // The adapter supplies a two-column grid as its default layout manager, so six items fill
        // three rows.
        return new GridLayoutManager(context, 2);
    }
}
