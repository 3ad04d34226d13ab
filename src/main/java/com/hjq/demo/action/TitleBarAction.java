/*
 * Mixin over the implementor's TitleBar that gives empty defaults for the bar's three click
 * callbacks and forwards title, text and icon calls to the bar. The setters and getters that take
 * text or a Drawable do nothing, or return an empty string or null, when there is no bar. The
 * resource-id setters first read the bar's context. obtainTitleBar finds a bar by a depth-first
 * search of a view tree.
 */
package com.hjq.demo.action;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

/**
 *    desc   : 标题栏意图
 */
public interface TitleBarAction extends OnTitleBarListener {

    @Nullable
    TitleBar getTitleBar();

    @Override
    default void onLeftClick(View view) {}

    @Override
    default void onTitleClick(View view) {}

    @Override
    default void onRightClick(View view) {}

    default void setTitle(int id) {
        // This overload reaches a context through the bar, so it needs a title bar to exist.
        setTitle(getTitleBar().getContext().getString(id));
    }

    default void setTitle(CharSequence title) {
        if (getTitleBar() != null) {
            getTitleBar().setTitle(title);
        }
    }

    default void setLeftTitle(int id) {
        setLeftTitle(getTitleBar().getContext().getString(id));
    }

    default void setLeftTitle(CharSequence text) {
        if (getTitleBar() != null) {
            getTitleBar().setLeftTitle(text);
        }
    }

    default CharSequence getLeftTitle() {
        // No bar gives an empty string rather than null.
        return getTitleBar() == null ? "" : getTitleBar().getLeftTitle();
    }

    default void setRightTitle(int id) {
        setRightTitle(getTitleBar().getContext().getString(id));
    }

    default void setRightTitle(CharSequence text) {
        if (getTitleBar() != null) {
            getTitleBar().setRightTitle(text);
        }
    }

    default CharSequence getRightTitle() {
        return getTitleBar() == null ? "" : getTitleBar().getRightTitle();
    }

    default void setLeftIcon(int id) {
        setLeftIcon(ContextCompat.getDrawable(getTitleBar().getContext(), id));
    }

    default void setLeftIcon(Drawable drawable) {
        if (getTitleBar() != null) {
            getTitleBar().setLeftIcon(drawable);
        }
    }

    @Nullable
    default Drawable getLeftIcon() {
        return getTitleBar() == null ? null : getTitleBar().getLeftIcon();
    }

    default void setRightIcon(int id) {
        setRightIcon(ContextCompat.getDrawable(getTitleBar().getContext(), id));
    }

    default void setRightIcon(Drawable drawable) {
        if (getTitleBar() != null) {
            getTitleBar().setRightIcon(drawable);
        }
    }

    @Nullable
    default Drawable getRightIcon() {
        return getTitleBar() == null ? null : getTitleBar().getRightIcon();
    }

    /** The first TitleBar in this view tree, or null. */
    default TitleBar obtainTitleBar(ViewGroup group) {
        if (group == null) {
            return null;
        }
        // Children go in order and each ViewGroup is searched fully before its next sibling. A bar
        // nested inside the first child therefore wins over a bar that is the second child.
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof TitleBar) {
                return (TitleBar) view;
            }
            // A TitleBar is returned above before this check, so the search never looks inside a
            // bar's own children.
            if (view instanceof ViewGroup) {
                TitleBar titleBar = obtainTitleBar((ViewGroup) view);
                if (titleBar != null) {
                    return titleBar;
                }
            }
        }
        return null;
    }
}
