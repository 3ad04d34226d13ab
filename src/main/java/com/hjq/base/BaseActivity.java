/*
 * Base screen that fixes the setup order: onCreate runs initLayout, then initView, then initData,
 * so subclasses find their views before they load data. It also owns a main-thread Handler whose
 * pending posts are dropped in onDestroy. It sends clicks of registered views to one onClick.
 * Callers can start a screen for its result with a callback, which a map keyed by a random request
 * code holds until onActivityResult takes it out.
 */
package com.hjq.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

/**
 *    desc   : Activity 基类：布局、初始化顺序、带回调的 startActivityForResult
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds an entry only between startActivityForResult and the matching onActivityResult.
     */
    private final SparseArray<OnActivityCallback> activityCallbacks = new SparseArray<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the window and theme exist before setContentView is called.
        initActivity();
    }

    public void initActivity() {
        initLayout();
        initView();
        initData();
    }

    protected void initLayout() {
        // A layout id of zero or less skips setContentView, so a subclass can build its content
        // another way.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public Context getContext() {
        return this;
    }

    public BaseActivity getActivity() {
        return this;
    }

    /** A string extra of the intent that started this screen. */
    public String getString(String key) {
        return getIntent().getStringExtra(key);
    }

    public <P extends Parcelable> P getParcelable(String key) {
        return getIntent().getParcelableExtra(key);
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }

    public void setOnClickListener(View... views) {
        for (View view : views) {
            // Each view reports to this screen's onClick, which subclasses override; every view in
            // the array must be non-null.
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {}

    public void hideKeyboard(View view) {
        // Without a view there is no window token to close the keyboard for, so nothing happens.
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Starts a screen for its result, which goes to the callback instead of onActivityResult. */
    public void startActivityForResult(Intent intent, OnActivityCallback callback) {
        int requestCode;
        do {
            // nextInt(0xFFFF) gives 0 to 65534, inside the 16 low bits FragmentActivity accepts
            // for request codes. The loop draws again while a code is taken, so two pending
            // requests never share one.
            requestCode = new Random().nextInt(0xFFFF);
        } while (activityCallbacks.get(requestCode) != null);
        activityCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        OnActivityCallback callback = activityCallbacks.get(requestCode);
        // Codes not in the map come from a plain startActivityForResult call or from a fragment,
        // so they get the default handling.
        if (callback == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // The entry goes before the callback runs, so each callback fires at most once and a
        // request the callback starts may reuse the code.
        activityCallbacks.remove(requestCode);
        callback.onActivityResult(resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Drops everything still queued through postDelayed so no runnable reaches this screen
        // after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public interface OnActivityCallback {

        void onActivityResult(int resultCode, @Nullable Intent data);
    }
}
