/*
 * Builds a plain dialog from the wait_dialog layout, with no setters or listener of its own;
 * everything else comes from BaseDialog.Builder.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;

/**
 *    desc   : 等待对话框
 */
public final class WaitDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.wait_dialog);
        }
    }
}
