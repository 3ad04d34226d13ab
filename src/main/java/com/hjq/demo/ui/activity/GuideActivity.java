/*
 * Shows the first-launch guide as three swipeable pages: initView finds the ViewPager, and
 * initData fills an adapter with the three guide fragments and attaches it.
 */
package com.hjq.demo.ui.activity;

import androidx.viewpager.widget.ViewPager;

import com.hjq.base.FragmentPagerAdapter;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.ui.fragment.GuideOneFragment;
import com.hjq.demo.ui.fragment.GuideThreeFragment;
import com.hjq.demo.ui.fragment.GuideTwoFragment;

/**
 *    desc   : 首次启动的引导页
 */
public final class GuideActivity extends AppActivity {

    private ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.guide_activity;
    }

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.vp_guide_pager);
    }

    @Override
    protected void initData() {
        FragmentPagerAdapter<AppFragment<?>> adapter = new FragmentPagerAdapter<>(this);
        // The titles are empty strings, and the order of the addFragment calls is the order of the
        // pages.
        adapter.addFragment(GuideOneFragment.newInstance(), "");
        adapter.addFragment(GuideTwoFragment.newInstance(), "");
        adapter.addFragment(GuideThreeFragment.createInstance(), "");
        viewPager.setAdapter(adapter);
    }
}
