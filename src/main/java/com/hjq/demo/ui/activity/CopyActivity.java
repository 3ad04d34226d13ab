/*
 * Hosts one copy fragment: initView swaps it into the layout's container with commitNow, which
 * attaches it at once, and initData has nothing to do.
 */
package com.hjq.demo.ui.activity;

import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.ui.fragment.CopyFragment;

/**
 *    desc   : 副本界面，显示副本 Fragment
 */
public final class CopyActivity extends AppActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.copy_activity;
    }

    @Override
    protected void initView() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_copy_fragment, CopyFragment.newInstance())
                .commitNow();
    }

    @Override
    protected void initData() {}
}
