// Stand-in for MarqueeView (com.sunfusheng.marqueeview): a ViewFlipper that flips through text messages and
// reports taps with the position of the message shown.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper {

    private final List<CharSequence> messages = new ArrayList<>();
    private OnItemClickListener listener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        // Messages fade in and out here; by default the real view slides each new message up from
        // the bottom.
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    public void startWithList(List<? extends CharSequence> list) {
        messages.clear();
        messages.addAll(list);
        removeAllViews();
        for (int i = 0; i < messages.size(); i++) {
            TextView view = new TextView(getContext());
            view.setText(messages.get(i));
            view.setTextColor(Color.DKGRAY);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setSingleLine();
            int position = i;
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(position, view);
                }
            });
            addView(view);
        }
        if (messages.size() > 1) {
            startFlipping();
        }
    }

    public int getPosition() {
        return getDisplayedChild();
    }

    public List<CharSequence> getMessages() {
        return messages;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {

        void onItemClick(int position, TextView textView);
    }
}
