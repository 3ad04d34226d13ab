/*
 * Shows a web page: start puts the URL into the intent, and initView places a browser fragment,
 * built from the value read back under the same key, into the layout's container.
 */
package com.hjq.demo.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.ui.fragment.BrowserFragment;

/**
 *    desc   : 浏览器界面
 */
public final class BrowserActivity extends AppActivity {

    private static final String INTENT_KEY_IN_URL = "url";

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(INTENT_KEY_IN_URL, url);
        // A context that is not an Activity has no task to start into, so NEW_TASK is added;
        // without it, startActivity from such a context throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.browser_activity;
    }

    @Override
    protected void initView() {
        // commitNow attaches the fragment synchronously, so it is in place as soon as initView
        // returns.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_browser_fragment, BrowserFragment.newInstance(getString(INTENT_KEY_IN_URL)))
                .commitNow();
    }

    @Override
    protected void initData() {}
}
