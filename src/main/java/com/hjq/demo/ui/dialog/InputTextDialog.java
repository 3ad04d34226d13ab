/*
 * Builds a dialog with one labelled text field per template text plus a description line, and
 * hands the edited texts to a listener on confirm. setData rebuilds the fields and keeps them in
 * inputViews. onClick reads them back in that order, so the confirmed list matches the order of
 * the texts passed in. The protected constructor lets a subclass use its own layout, provided it
 * holds the same list, description, cancel and confirm views.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 模板文字输入对话框：每个标签一个输入框，最后一项是说明
 */
public final class InputTextDialog {

    public static class Builder extends BaseDialog.Builder<Builder> {

        private final LinearLayout inputLayout;
        private final TextView descriptionView;
        private final List<EditText> inputViews = new ArrayList<>();
        private OnListener listener;

        public Builder(Context context) {
            this(context, R.layout.input_text_dialog);
        }

        /**
         * The layout must contain ll_input_list, tv_input_description, tv_input_cancel and
         * tv_input_confirm, because each one is looked up here and used later without a null
         * check.
         */
        protected Builder(Context context, int layoutId) {
            super(context);
            setContentView(layoutId);
            inputLayout = findViewById(R.id.ll_input_list);
            descriptionView = findViewById(R.id.tv_input_description);
            setOnClickListener(findViewById(R.id.tv_input_cancel), findViewById(R.id.tv_input_confirm));
        }

        /** One input per default text, labelled in order; the label after the last input is the description. */
        public Builder setData(List<String> labels, List<String> texts) {
            // Clearing both the layout and inputViews keeps them in step when setData is called
            // again, so confirm never returns texts from an earlier set.
            inputLayout.removeAllViews();
            inputViews.clear();
            // The loop counts texts, so labels needs at least as many entries as texts; if labels
            // is shorter, labels.get(i) throws.
            for (int i = 0; i < texts.size(); i++) {
                TextView label = new TextView(getContext());
                label.setText(labels.get(i));
                EditText input = new EditText(getContext());
                input.setText(texts.get(i));
                inputLayout.addView(label);
                inputLayout.addView(input);
                inputViews.add(input);
            }
            // With labels [a, b, note] and texts [x, y], texts.size() is 2 and labels.get(2) gives
            // "note". When the two lists are the same size, the description is blank.
            descriptionView.setText(labels.size() > texts.size() ? labels.get(texts.size()) : "");
            return this;
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Gives subclasses the listener, since the field is private to this builder.
         */
        protected OnListener getListener() {
            return listener;
        }

        @Override
        public void onClick(View view) {
            // The EditText views keep their contents after dismiss, so the list still comes out in
            // input order.
            if (view.getId() == R.id.tv_input_confirm) {
                dismiss();
                List<String> texts = new ArrayList<>();
                for (EditText input : inputViews) {
                    texts.add(input.getText().toString());
                }
                if (listener != null) {
                    listener.onConfirm(texts);
                }
            } else if (view.getId() == R.id.tv_input_cancel) {
                dismiss();
            }
        }
    }

    public interface OnListener {

        void onConfirm(List<String> texts);
    }
}
