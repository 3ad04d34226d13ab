/*
 * Mixin that drives a StatusLayout for its implementor. Loading, empty and error all go through
 * showLayout, which shows the layout and sets its icon, hint and retry listener. showComplete
 * hides it again.
 */
package com.hjq.demo.action;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.hjq.demo.R;
import com.hjq.demo.widget.StatusLayout;

/**
 *    desc   : 状态布局意图：加载中、完成、空数据、出错重试
 */
public interface StatusAction {

    StatusLayout getStatusLayout();

    default void showLoading() {
        // Loading has no icon and no retry listener.
        showLayout(null, getStatusLayout().getContext().getString(R.string.status_layout_loading), null);
    }

    default void showComplete() {
        StatusLayout layout = getStatusLayout();
        // Hides only when a layout exists and is showing, so repeated calls change nothing.
        if (layout != null && layout.isShow()) {
            layout.hide();
        }
    }

    default void showEmpty() {
        showLayout(ContextCompat.getDrawable(getStatusLayout().getContext(), R.drawable.status_empty_ic),
                getStatusLayout().getContext().getString(R.string.status_layout_no_data), null);
    }

    default void showError(StatusLayout.OnRetryListener listener) {
        showLayout(ContextCompat.getDrawable(getStatusLayout().getContext(), R.drawable.status_error_ic),
                getStatusLayout().getContext().getString(R.string.status_layout_error_request), listener);
    }

    default void showLayout(Drawable drawable, CharSequence hint, StatusLayout.OnRetryListener listener) {
        StatusLayout layout = getStatusLayout();
        layout.show();
        layout.setIcon(drawable);
        layout.setHint(hint);
        layout.setOnRetryListener(listener);
    }
}
