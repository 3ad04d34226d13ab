/*
 * Shows the copy_activity layout and nothing more, since initData and initView are both empty.
 */
package com.hjq.demo.ui.activity;

import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;

/**
 *    desc   : 订阅入口
 */
public final class SubscribeActivity extends AppActivity {

    @Override
    public int getLayoutId() {
        return R.layout.copy_activity;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }
}
