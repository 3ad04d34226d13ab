/*
 * Mixin that shows a short toast from text, a string resource, or any object's String.valueOf
 * form.
 */
package com.hjq.demo.action;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 *    desc   : 吐司意图
 */
public interface ToastAction {

    Context getContext();

    default void toast(CharSequence text) {
        // The application context keeps the toast from holding the implementor's own context.
        Toast.makeText(getContext().getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    default void toast(@StringRes int id) {
        toast(getContext().getString(id));
    }

    default void toast(Object object) {
        // A null object shows the text "null".
        toast(String.valueOf(object));
    }
}
