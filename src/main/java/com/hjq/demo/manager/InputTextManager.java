/*
 * Keeps a main view enabled only while every registered EditText has text. The builder collects
 * the fields and the main view, and build then registers the manager as a TextWatcher on each
 * field and sets the starting state. Each later edit re-checks all fields.
 */
package com.hjq.demo.manager;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 输入框联动：所有输入框都有内容时主按钮才可用
 */
public final class InputTextManager implements TextWatcher {

    private final List<EditText> views = new ArrayList<>();
    private View mainView;

    private InputTextManager() {}

    public static Builder with(Activity activity) {
        return new Builder();
    }

    /**
     * Stops at the first empty field: with texts "a" and "" the main view is disabled, and with no
     * fields at all it is enabled. setMain must be called before build, because build runs this
     * check at once.
     */
    private void notifyChanged() {
        for (EditText view : views) {
            if (view.getText().toString().isEmpty()) {
                mainView.setEnabled(false);
                return;
            }
        }
        mainView.setEnabled(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // Only the final text matters, so the check runs after each change and the other two
        // callbacks do nothing.
        notifyChanged();
    }

    public static final class Builder {

        private final InputTextManager manager = new InputTextManager();

        public Builder addView(EditText view) {
            manager.views.add(view);
            return this;
        }

        public Builder setMain(View view) {
            manager.mainView = view;
            return this;
        }

        public InputTextManager build() {
            for (EditText view : manager.views) {
                view.addTextChangedListener(manager);
            }
            manager.notifyChanged();
            return manager;
        }
    }
}
