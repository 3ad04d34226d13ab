package com.hjq.demo.app;

import android.content.Context;

import com.hjq.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 带数据列表的 RecyclerView 适配器基类
 */
public abstract class AppAdapter<T> extends BaseAdapter<AppAdapter<?>.ViewHolder> {

    private List<T> data = new ArrayList<>();

    public AppAdapter(Context context) {
        super(context);
    }

    /** Shows this list; the adapter keeps the same list object, so later changes show on notify. */
    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public abstract class ViewHolder extends BaseAdapter<?>.ViewHolder {

        public ViewHolder(int layoutId) {
            super(layoutId);
        }
    }
}
