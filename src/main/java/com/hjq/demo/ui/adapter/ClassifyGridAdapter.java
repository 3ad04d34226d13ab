/*
 * Feeds a grid of template videos from a list the caller passes in: each cell shows the item's
 * image and title, and the item id is the bean's id.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.demo.R;
import com.hjq.demo.http.api.ClassifyListApi;
import com.hjq.demo.image.loader.ImageLoader;

import java.util.List;

/**
 *    desc   : 模板视频网格（分类列表和搜索结果）
 */
public final class ClassifyGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<ClassifyListApi.Bean> data;

    public ClassifyGridAdapter(Context context, List<ClassifyListApi.Bean> data) {
        this.context = context;
        // The list is kept by reference, so the caller's later changes show up after
        // notifyDataSetChanged.
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ClassifyListApi.Bean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the grid recycles a cell and inflates only when there is none;
        // the child views are then looked up again on every call.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.home_video_item, parent, false);
        ImageView imageView = view.findViewById(R.id.iv_home_video_image);
        TextView titleView = view.findViewById(R.id.tv_home_video_title);
        ImageLoader.with(context).load(getItem(position).getImage()).into(imageView);
        titleView.setText(getItem(position).getTitle());
        return view;
    }
}
