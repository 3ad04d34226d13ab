/*
 * A text view that counts down from 60 seconds, once a second, after start. It is disabled while
 * counting and, when the count ends or stop is called, it restores its earlier text and enables
 * itself again.
 */
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 *    desc   : 验证码倒计时：计时期间不可点击，显示剩余秒数，结束后恢复原文字
 */
public final class CountdownView extends AppCompatTextView implements Runnable {

    private static final int TOTAL_SECOND = 60;

    private CharSequence recordText;
    private int currentSecond;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        recordText = getText();
        setEnabled(false);
        currentSecond = TOTAL_SECOND;
        post(this);
    }

    public void stop() {
        removeCallbacks(this);
        currentSecond = 0;
        setText(recordText);
        setEnabled(true);
    }

    @Override
    public void run() {
        // The first run shows "60 秒". After "1 秒" the count reaches 0, and the next run, one
        // second later, calls stop.
        if (currentSecond == 0) {
            stop();
            return;
        }
        setText(currentSecond + " 秒");
        currentSecond--;
        postDelayed(this, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the callback stops the countdown on a detached view; the text and enabled state
        // stay as they were at that moment.
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
