package com.hjq.demo.app;

import a.m.a.i;
import a.n.c.b.c_2;
import a.n.c.b.d_2;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

/**
 * 带标题栏的Fragment
 */
public abstract class TitleBarFragment<A extends AppActivity> extends AppFragment<A>
        implements d_2 {

    /** 标题栏对象 */
    private TitleBar titleBar;

    /** 状态栏沉浸 */
    private i immersionBar;

    @Override
    public TitleBar e1(ViewGroup group) {
        return c_2.e(this, group);
    }

    @NonNull
    public i createImmersionBar() {
        // The font colour comes from isStatusBarDarkFont(), so a subclass can change it by
        // overriding that method instead of this one.
        return i.e3(this)
                .C2(isStatusBarDarkFont())
                .g1(R.color.white)
                .m(true, 0.2f);
    }

    @NonNull
    public i getImmersionBar() {
        // Created on first use and then reused, so an override of createImmersionBar runs once per
        // fragment instance.
        if (this.immersionBar == null) {
            this.immersionBar = createImmersionBar();
        }
        return immersionBar;
    }

    /**
     * 获取状态栏字体颜色
     */
    public boolean isStatusBarDarkFont() {
        // The value comes from the attached activity, so the fragment follows its host's setting.
        return ((AppActivity) getAttachActivity()).isStatusBarDarkFont();
    }

    /**
     * 获取状态栏沉浸的配置
     */
    public boolean isImmersionBarEnabled() {
        // Defaults to false, so onResume and onViewCreated skip the immersion bar unless a
        // subclass overrides this.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not only when the view is first created.
        if (isImmersionBarEnabled()) {
            getImmersionBar().P0();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is set only when v0() returns non-null, so a layout without a title bar is
        // left untouched.
        if (v0() != null) {
            v0().setOnTitleBarListener(this);
        }
        // P0 is called before i.e2, and i.e2 runs only when a title bar exists.
        if (isImmersionBarEnabled()) {
            getImmersionBar().P0();
            if (v0() != null) {
                i.e2(this, v0());
            }
        }
    }

    /**
     * {@link d_2}
     */

    @Nullable
    @Override
    public TitleBar v0() {
        // The title bar is cached only while isLoading() returns true; otherwise it is looked up
        // again from the current root view on every call.
        if (titleBar == null || !isLoading()) {
            titleBar = e1((ViewGroup) getView());
        }
        return titleBar;
    }

    @Override
    public CharSequence w() {
        return c_2.b(this);
    }

    @Override
    public void setTitle(int id) {
        c_2.q(this, id);
    }

    @Override
    public void setTitle(CharSequence title) {
        c_2.r(this, title);
    }

    @Override
    public CharSequence Q() {
        return c_2.d(this);
    }

    @Override
    public void J0(CharSequence subtitle) {
        c_2.p(this, subtitle);
    }

    @Override
    public Drawable q() {
        return c_2.a(this);
    }

    @Override
    public Drawable Z() {
        return c_2.c(this);
    }

    @Override
    public void G(int id) {
        c_2.o(this, id);
    }

    @Override
    public void a(View v) {
        c_2.h(this, v);
    }

    @Override
    public void h0(Drawable drawable) {
        c_2.n(this, drawable);
    }

    @Override
    public void e0(Drawable drawable) {
        c_2.j(this, drawable);
    }

    @Override
    public void E0(int id) {
        c_2.m(this, id);
    }

    @Override
    public void A0(int id) {
        c_2.i(this, id);
    }

    @Override
    public void p(CharSequence text) {
        c_2.l(this, text);
    }

    @Override
    public void a0(int id) {
        c_2.k(this, id);
    }

    @Override
    public void onLeftClick(View v) {
        c_2.f(this, v);
    }

    @Override
    public void onRightClick(View v) {
        c_2.g(this, v);
    }
}
