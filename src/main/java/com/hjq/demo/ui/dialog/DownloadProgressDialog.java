/*
 * Builds a dialog that shows download progress as a bar and as a percentage text. Because it
 * cannot be cancelled, the back key and outside taps leave it open, so the caller has to close it.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;

/**
 *    desc   : 下载进度对话框
 */
public final class DownloadProgressDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final ProgressBar progressBar;
        private final TextView progressView;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.download_progress_dialog);
            setCancelable(false);
            progressBar = findViewById(R.id.pb_download_progress);
            progressView = findViewById(R.id.tv_download_progress);
        }

        /**
         * The bar keeps the value within its own range but the text shows the number as given, so
         * 150 shows "150%" on a full bar.
         */
        public Builder setProgress(int progress) {
            progressBar.setProgress(progress);
            progressView.setText(progress + "%");
            return this;
        }
    }
}
