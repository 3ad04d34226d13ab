/*
 * Inflates a layout whose one button leaves this page. initView finds the button, and initData
 * attaches a click that opens HomeActivity with MyHomeFragment and then calls finish().
 */
package com.hjq.demo.ui.fragment;

import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.ui.activity.CopyActivity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.shape.layout.ShapeRelativeLayout;

/**
 *    desc   : 引导
 */
public final class GuideThreeFragment extends AppFragment<CopyActivity> {

    private ShapeRelativeLayout nextButton;

    public static GuideThreeFragment createInstance() {
        return new GuideThreeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.guide_three_fragment;
    }

    @Override
    public void initView() {
        nextButton = findViewById(R.id.rl_next);
    }

    @Override
    public void initData() {
        // Relies on initView having run first, because nextButton is only assigned there.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActivity.start(getAttachActivity(), MyHomeFragment.class);
                finish();
            }
        });
    }
}
