/*
 * Builds a non-cancellable dialog whose body text turns the agreement and policy names into
 * tappable links. The constructor formats the content from string resources, finds each name in
 * the result and attaches a ClickableSpan that calls the matching listener method with the dialog.
 * The confirm and cancel buttons dismiss the dialog and then report to the listener. The spans
 * read the listener field only when tapped, so setListener may be called after construction.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;

/**
 *    desc   : 用户协议和隐私政策对话框
 */
public final class PrivacyDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView titleView;
        private final TextView contentView;
        private final TextView cancelView;
        private final TextView confirmView;
        private OnListener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.privacy_dialog);
            setCancelable(false);
            titleView = findViewById(R.id.tv_privacy_title);
            contentView = findViewById(R.id.tv_privacy_content);
            cancelView = findViewById(R.id.tv_privacy_cancel);
            confirmView = findViewById(R.id.tv_privacy_confirm);
            setOnClickListener(cancelView, confirmView);

            String agreement = context.getString(R.string.privacy_agreement);
            String policy = context.getString(R.string.privacy_policy);
            // Both names are inserted into the privacy_content format string and then found again
            // by text search, which gives the position of each link.
            String text = context.getString(R.string.privacy_content, agreement, policy);
            SpannableStringBuilder content = new SpannableStringBuilder(text);
            // indexOf takes the first place the agreement name appears and lastIndexOf the last
            // place the policy name appears, so each link covers exactly one occurrence.
            link(content, text.indexOf(agreement), agreement.length(), () -> listener.onClickAgreement(getDialog()));
            link(content, text.lastIndexOf(policy), policy.length(), () -> listener.onClickPolicy(getDialog()));
            contentView.setText(content);
            // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        /**
         * Marks the range from start to start + length as a link; the exclusive flags stop the
         * span from growing when text is inserted at either edge.
         */
        private void link(SpannableStringBuilder text, int start, int length, Runnable action) {
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The null check runs at tap time, so the lambdas built in the constructor
                    // never call a listener that has not been set.
                    if (listener != null) {
                        action.run();
                    }
                }
            }, start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        public Builder setTitle(CharSequence title) {
            titleView.setText(title);
            return this;
        }

        public Builder setCancel(CharSequence text) {
            cancelView.setText(text);
            return this;
        }

        public Builder setConfirm(CharSequence text) {
            confirmView.setText(text);
            return this;
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            // Both buttons dismiss the dialog first, even with no listener set; the listener is
            // then told which button was pressed.
            dismiss();
            if (listener == null) {
                return;
            }
            if (view == confirmView) {
                listener.onConfirm(getDialog());
            } else if (view == cancelView) {
                listener.onCancel(getDialog());
            }
        }
    }

    public interface OnListener {

        void onConfirm(BaseDialog dialog);

        /**
         * Only cancel has a default, so an implementer has to handle confirm and both links.
         */
        default void onCancel(BaseDialog dialog) {}

        void onClickPolicy(BaseDialog dialog);

        void onClickAgreement(BaseDialog dialog);
    }
}
