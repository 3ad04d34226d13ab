/*
 * Shows the category names as a list and highlights the row at selectedPosition, which starts at
 * 0, so the first name is marked before any call.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.demo.R;
import com.hjq.demo.app.AppAdapter;
import com.hjq.demo.http.api.ClassifyApi;

import java.util.List;

/**
 *    desc   : 首页分类标题，选中的一项高亮
 */
public final class HomeTitleAdapter extends AppAdapter<ClassifyApi.Bean.ChildrenDTO> {

    private int selectedPosition;

    public HomeTitleAdapter(Context context, List<ClassifyApi.Bean.ChildrenDTO> data) {
        super(context);
        setData(data);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh rebinds every row, so the old highlight clears and the new one appears.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.home_title_item) {
            @Override
            public void onBindView(int position) {
                TextView titleView = findViewById(R.id.tv_home_title_name);
                titleView.setText(getItem(position).getName());
                // Only the row whose position equals selectedPosition is selected; a value past
                // the end selects none.
                titleView.setSelected(position == selectedPosition);
            }
        };
    }
}
