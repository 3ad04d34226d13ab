/*
 * Base fragment that inflates its layout, then runs initView and initData inside onCreateView, so
 * both run again each time the view is recreated. It keeps the host activity, cast to the
 * subclass's type, between attach and detach. A loaded flag follows the view's lifecycle and
 * resumes. A main-thread Handler's posts are cleared when the view is destroyed.
 */
package com.hjq.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 *    desc   : Fragment 基类：布局、初始化顺序、所在的 Activity
 */
public abstract class BaseFragment<A extends BaseActivity> extends Fragment implements View.OnClickListener {

    private A activity;
    private View rootView;
    /** Set on the first resume after the view is made, cleared when the view goes. */
    private boolean loaded;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull android.content.Context context) {
        super.onAttach(context);
        // The cast is unchecked: at runtime it only checks for BaseActivity, so a host that is
        // some other BaseActivity subclass than A fails only where A's own members are used.
        activity = (A) requireActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reset here as well, since a recreated view passes through onCreateView again before its
        // next resume.
        loaded = false;
        // rootView is set before initView so findViewById works inside initView and initData.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        initData();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loaded = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loaded = false;
        // Runnables queued through post are dropped with the view, so none of them run against a
        // destroyed view.
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isLoaded() {
        return loaded;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public A getAttachActivity() {
        return activity;
    }

    public <V extends View> V findViewById(int id) {
        // Works only after onCreateView; before that rootView is null.
        return rootView.findViewById(id);
    }

    /** A string argument of this fragment. */
    public String getString(String key) {
        Bundle arguments = getArguments();
        return arguments == null ? null : arguments.getString(key);
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new android.content.Intent(getContext(), clazz));
    }

    public void finish() {
        // Does nothing when detached or when the host is already finishing, so finish is not
        // requested twice.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {}
}
