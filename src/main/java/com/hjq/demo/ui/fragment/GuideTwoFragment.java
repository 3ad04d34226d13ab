/*
 * Only inflates its own layout. There are no fields, arguments or listeners, and initView and
 * initData are left empty, so creating it needs only newInstance.
 */
package com.hjq.demo.ui.fragment;

import com.hjq.demo.R;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.ui.activity.CopyActivity;

/**
 *    desc   : 引导
 */
public final class GuideTwoFragment extends AppFragment<CopyActivity> {

    public static GuideTwoFragment newInstance() {
        return new GuideTwoFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.guide_two_fragment;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
