/*
 * Inflates a single layout and nothing else. newInstance passes no arguments and both init hooks
 * are empty, so the page has no state or listeners.
 */
package com.hjq.demo.ui.fragment;

import com.hjq.demo.R;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.ui.activity.CopyActivity;

/**
 *    desc   : 引导
 */
public final class GuideOneFragment extends AppFragment<CopyActivity> {

    public static GuideOneFragment newInstance() {
        return new GuideOneFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.guide_one_fragment;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
