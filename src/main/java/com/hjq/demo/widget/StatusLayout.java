/*
 * Shows an overlay above this layout's content with an icon and a hint; a tap hides the overlay
 * and asks the listener to retry. The overlay is built on the first show and reused after that,
 * and hide only sets it to gone. setIcon and setHint use views that exist only after the first
 * show, while getHint and isShow also work on a layout that has never been shown.
 */
package com.hjq.demo.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 *    desc   : 状态布局：在内容之上显示图标和提示，出错时点击重试
 */
public final class StatusLayout extends FrameLayout {

    private LinearLayout mainLayout;
    private ImageView iconView;
    private TextView hintView;
    private OnRetryListener listener;

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        if (mainLayout == null) {
            mainLayout = new LinearLayout(getContext());
            mainLayout.setOrientation(LinearLayout.VERTICAL);
            mainLayout.setGravity(Gravity.CENTER);
            mainLayout.setBackgroundColor(Color.WHITE);
            // Being clickable makes taps stop at the overlay instead of reaching the content
            // below, even when no retry listener is set.
            mainLayout.setClickable(true);
            iconView = new ImageView(getContext());
            hintView = new TextView(getContext());
            hintView.setTextColor(Color.GRAY);
            hintView.setGravity(Gravity.CENTER);
            mainLayout.addView(iconView);
            mainLayout.addView(hintView);
            // With no listener a tap does nothing and the overlay stays. With one, the overlay
            // hides before onRetry, so the listener can show it again straight away.
            mainLayout.setOnClickListener(v -> {
                if (listener != null) {
                    hide();
                    listener.onRetry(this);
                }
            });
            addView(mainLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // bringToFront keeps the overlay above children that were added after it was created.
        mainLayout.bringToFront();
        mainLayout.setVisibility(VISIBLE);
    }

    public void hide() {
        if (mainLayout != null) {
            mainLayout.setVisibility(GONE);
        }
    }

    public boolean isShow() {
        return mainLayout != null && mainLayout.getVisibility() == VISIBLE;
    }

    public void setIcon(Drawable drawable) {
        iconView.setImageDrawable(drawable);
        // A null drawable collapses the icon, leaving the hint centred on its own.
        iconView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setHint(CharSequence hint) {
        hintView.setText(hint);
    }

    public CharSequence getHint() {
        return hintView == null ? null : hintView.getText();
    }

    public void setOnRetryListener(OnRetryListener listener) {
        this.listener = listener;
    }

    public interface OnRetryListener {

        void onRetry(StatusLayout layout);
    }
}
