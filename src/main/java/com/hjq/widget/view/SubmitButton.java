/*
 * A button that switches between progress, success and failure texts and cannot be clicked in any
 * of them. Only the failure state returns to the normal text on its own, after delayMillis.
 */
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 *    desc   : 提交按钮：进行中、成功、失败（一段时间后恢复）三种状态
 */
public final class SubmitButton extends AppCompatButton {

    private CharSequence normalText;
    /**
     * Kept in a field so that removeCallbacks matches the same Runnable instance that postDelayed
     * queued.
     */
    private final Runnable reset = this::reset;

    public SubmitButton(Context context) {
        this(context, null);
    }

    public SubmitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showProgress() {
        // Each state cancels any pending reset, so a reset from an earlier failure cannot
        // overwrite a later state.
        removeCallbacks(reset);
        remember();
        setClickable(false);
        setText("提交中…");
    }

    public void showSucceed() {
        removeCallbacks(reset);
        remember();
        setClickable(false);
        setText("✓ 成功");
    }

    public void showError(long delayMillis) {
        removeCallbacks(reset);
        remember();
        setClickable(false);
        setText("✗ 失败");
        postDelayed(reset, delayMillis);
    }

    private void reset() {
        if (normalText != null) {
            setText(normalText);
            normalText = null;
        }
        setClickable(true);
    }

    private void remember() {
        // The text is saved only when nothing is saved yet, and reset clears it. The saved label
        // is therefore the one shown before the first state, not a state text.
        if (normalText == null) {
            normalText = getText();
        }
    }
}
