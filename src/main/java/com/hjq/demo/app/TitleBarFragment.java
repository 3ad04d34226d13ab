/*
 * An abstract fragment base that links a title bar in its view to click callbacks and can
 * optionally style the status bar through ImmersionBar. When the view is created, getTitleBar
 * looks up the bar from the root view and this fragment becomes its listener. If
 * isImmersionBarEnabled returns true, the cached ImmersionBar is initialized there and again on
 * each resume. That ImmersionBar is built once by createImmersionBar, with dark status-bar text
 * taken from the attached activity, and then reused. The TitleBarAction methods below are
 * overridden only to call the interface defaults, so subclasses can override them directly.
 */
package com.hjq.demo.app;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.action.TitleBarAction;

/**
 * 带标题栏的Fragment
 */
public abstract class TitleBarFragment<A extends AppActivity> extends AppFragment<A>
        implements TitleBarAction {

    /** 标题栏对象 */
    private TitleBar titleBar;

    /** 状态栏沉浸 */
    private ImmersionBar immersionBar;

    /**
     * Only calls the interface default; overriding it in a subclass changes which bar getTitleBar
     * returns and onViewCreated wires up.
     */
    @Override
    public TitleBar obtainTitleBar(ViewGroup group) {
        return TitleBarAction.super.obtainTitleBar(group);
    }

    @NonNull
    public ImmersionBar createImmersionBar() {
        // The dark-font flag is read once, when this builder is made, so later changes to
        // isStatusBarDarkFont are not seen by the instance cached in getImmersionBar.
        return ImmersionBar.with(this)
                .statusBarDarkFont(isStatusBarDarkFont())
                .navigationBarColor(R.color.white)
                .autoDarkModeEnable(true, 0.2f);
    }

    @NonNull
    public ImmersionBar getImmersionBar() {
        // Lazy creation means createImmersionBar runs at most once per fragment instance, and
        // onViewCreated and onResume both reuse the same object.
        if (this.immersionBar == null) {
            this.immersionBar = createImmersionBar();
        }
        return immersionBar;
    }

    /**
     * 获取状态栏字体颜色
     */
    public boolean isStatusBarDarkFont() {
        return getAttachActivity().isStatusBarDarkFont();
    }

    /**
     * 获取状态栏沉浸的配置
     */
    public boolean isImmersionBarEnabled() {
        // Off by default: while this returns false, onViewCreated and onResume skip every
        // ImmersionBar call, and a subclass returns true to opt in.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, in addition to the call in onViewCreated, so the styling is
        // applied again each time the fragment resumes.
        if (isImmersionBarEnabled()) {
            getImmersionBar().init();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is set only when getTitleBar() returns non-null, so a layout without a title bar is
        // left untouched.
        if (getTitleBar() != null) {
            getTitleBar().setOnTitleBarListener(this);
        }
        // init is called before setTitleBar, and setTitleBar runs only when a title bar exists.
        if (isImmersionBarEnabled()) {
            getImmersionBar().init();
            if (getTitleBar() != null) {
                ImmersionBar.setTitleBar(this, getTitleBar());
            }
        }
    }

    /**
     * {@link TitleBarAction}
     */

    @Nullable
    @Override
    public TitleBar getTitleBar() {
        // The title bar is cached only while isLoaded() returns true; otherwise it is looked up
        // again from the current root view on every call.
        if (titleBar == null || !isLoaded()) {
            // The root view is cast to ViewGroup, so a fragment whose root view is not a ViewGroup
            // fails here with a ClassCastException, while a null view passes through the cast.
            titleBar = obtainTitleBar((ViewGroup) getView());
        }
        return titleBar;
    }

    @Override
    public CharSequence getLeftTitle() {
        return TitleBarAction.super.getLeftTitle();
    }

    @Override
    public void setTitle(int id) {
        TitleBarAction.super.setTitle(id);
    }

    @Override
    public void setTitle(CharSequence title) {
        TitleBarAction.super.setTitle(title);
    }

    @Override
    public CharSequence getRightTitle() {
        return TitleBarAction.super.getRightTitle();
    }

    @Override
    public void setRightTitle(CharSequence subtitle) {
        TitleBarAction.super.setRightTitle(subtitle);
    }

    @Override
    public Drawable getLeftIcon() {
        return TitleBarAction.super.getLeftIcon();
    }

    @Override
    public Drawable getRightIcon() {
        return TitleBarAction.super.getRightIcon();
    }

    @Override
    public void setRightTitle(int id) {
        TitleBarAction.super.setRightTitle(id);
    }

    @Override
    public void onTitleClick(View v) {
        TitleBarAction.super.onTitleClick(v);
    }

    @Override
    public void setRightIcon(Drawable drawable) {
        TitleBarAction.super.setRightIcon(drawable);
    }

    @Override
    public void setLeftIcon(Drawable drawable) {
        TitleBarAction.super.setLeftIcon(drawable);
    }

    @Override
    public void setRightIcon(int id) {
        TitleBarAction.super.setRightIcon(id);
    }

    @Override
    public void setLeftIcon(int id) {
        TitleBarAction.super.setLeftIcon(id);
    }

    @Override
    public void setLeftTitle(CharSequence text) {
        TitleBarAction.super.setLeftTitle(text);
    }

    @Override
    public void setLeftTitle(int id) {
        TitleBarAction.super.setLeftTitle(id);
    }

    @Override
    public void onLeftClick(View v) {
        TitleBarAction.super.onLeftClick(v);
    }

    @Override
    public void onRightClick(View v) {
        TitleBarAction.super.onRightClick(v);
    }
}
