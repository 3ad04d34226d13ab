/*
 * Hosts the four main pages in a ViewPager, with four TextViews as the bottom bar. start passes a
 * fragment class in the intent, and switchFragment, run from initData and from onNewIntent, turns
 * that class into a page index. Tab clicks move the pager, and the pager's page listener marks the
 * matching tab, so both paths end in selectTab.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hjq.base.FragmentPagerAdapter;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.ui.fragment.FindFragment;
import com.hjq.demo.ui.fragment.MyFragment;
import com.hjq.demo.ui.fragment.MyHomeFragment;
import com.hjq.demo.ui.fragment.WorksFragment;

/**
 *    desc   : 首页：首页、发现、我的作品、我的，底部导航切换
 */
public final class HomeActivity extends AppActivity {

    private static final String INTENT_KEY_IN_FRAGMENT_CLASS = "fragmentClass";

    private ViewPager viewPager;
    private TextView[] tabs;
    private FragmentPagerAdapter<AppFragment<?>> pagerAdapter;

    /** Opens home on the tab that shows this fragment class. */
    public static void start(Context context, Class<? extends Fragment> fragmentClass) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(INTENT_KEY_IN_FRAGMENT_CLASS, fragmentClass);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity;
    }

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.vp_home_pager);
        // The tab order must match the page order in initData, because index i ties tab i to page
        // i.
        tabs = new TextView[]{findViewById(R.id.tv_home_tab_home), findViewById(R.id.tv_home_tab_found),
                findViewById(R.id.tv_home_tab_works), findViewById(R.id.tv_home_tab_me)};
        setOnClickListener(tabs);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    @Override
    protected void initData() {
        pagerAdapter = new FragmentPagerAdapter<>(this);
        pagerAdapter.addFragment(MyHomeFragment.newInstance(), getString(R.string.home_nav_index));
        pagerAdapter.addFragment(FindFragment.newInstance(), getString(R.string.home_nav_found));
        pagerAdapter.addFragment(WorksFragment.newInstance(), getString(R.string.home_nav_works));
        pagerAdapter.addFragment(MyFragment.newInstance(), getString(R.string.home_nav_me));
        // A limit equal to the page count keeps every page's fragment alive while another page is
        // shown.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);
        switchFragment(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        switchFragment(intent);
    }

    @SuppressWarnings("unchecked")
    private void switchFragment(Intent intent) {
        Class<? extends Fragment> clazz = (Class<? extends Fragment>) intent.getSerializableExtra(INTENT_KEY_IN_FRAGMENT_CLASS);
        // With no class in the intent, the first page is used; WorksFragment was added third, so
        // passing its class should give index 2. A negative index is taken to mean the class is
        // not among the pages, and nothing changes.
        int index = clazz == null ? 0 : pagerAdapter.getFragmentIndex(clazz);
        if (index < 0) {
            return;
        }
        viewPager.setCurrentItem(index);
        // selectTab is called directly because moving to the page already shown, such as 0 on
        // first load, fires no page-selected event.
        selectTab(index);
    }

    /**
     * Marks only the tab at position as selected; a position outside 0 to 3 leaves every tab
     * unselected.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
        }
    }

    @Override
    public void onClick(View view) {
        // Matches the clicked view by identity; clicking tab i moves the pager to page i, and the
        // page listener then marks that tab.
        for (int i = 0; i < tabs.length; i++) {
            if (view == tabs[i]) {
                viewPager.setCurrentItem(i);
            }
        }
    }
}
