/*
 * Dialog plus a fluent Builder that collects a content view and the cancelable flag, then makes
 * the dialog on create or on the first show. The Builder's type parameter lets subclass setters
 * return the subclass, so chained calls keep the subclass's own methods. The Builder keeps the
 * dialog it made, so later show, isShowing and dismiss calls act on that same instance.
 */
package com.hjq.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;

/**
 *    desc   : Dialog 基类，由 Builder 搭建
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> implements View.OnClickListener {

        private final Context context;
        private View contentView;
        private BaseDialog dialog;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        public B setContentView(int layoutId) {
            // A throwaway FrameLayout is the parent only so the root's layout params are read; the
            // view stays unattached until create.
            contentView = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return (B) this;
        }

        public <V extends View> V findViewById(int id) {
            // Needs setContentView first, since contentView starts out null.
            return contentView.findViewById(id);
        }

        public void setOnClickListener(View... views) {
            for (View view : views) {
                view.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {}

        public BaseDialog create() {
            // Each call makes a new dialog and replaces the kept one; show calls this only when
            // none exists yet.
            dialog = new BaseDialog(context);
            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            return dialog;
        }

        public BaseDialog getDialog() {
            return dialog;
        }

        public BaseDialog show() {
            if (dialog == null) {
                create();
            }
            dialog.show();
            return dialog;
        }

        public boolean isShowing() {
            // False before the dialog has been made.
            return dialog != null && dialog.isShowing();
        }

        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
