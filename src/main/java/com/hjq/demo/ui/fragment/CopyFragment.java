/*
 * Only inflates its layout. newInstance takes no arguments and both init hooks are empty, so no
 * views are looked up or filled.
 */
package com.hjq.demo.ui.fragment;

import com.hjq.demo.R;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.ui.activity.CopyActivity;

/**
 *    desc   : 副本代码
 */
public final class CopyFragment extends AppFragment<CopyActivity> {

    public static CopyFragment newInstance() {
        return new CopyFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.copy_fragment;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
