/*
 * A RecyclerView that adds nothing of its own and offers only the constructor used when inflating
 * from layout XML.
 */
package com.hjq.widget.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 *    desc   : 列表控件
 */
public final class WrapRecyclerView extends RecyclerView {

    public WrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
