/*
 * Shows several widgets on one tab. The same drawable is drawn once as a circle and once with
 * rounded corners, a switch toasts its new state, and a countdown view toasts a hint and starts
 * counting when clicked. initView finds the views and registers the listeners, initData loads both
 * images, and onClick acts only on clicks from the countdown view.
 */
package com.hjq.demo.ui.fragment;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.demo.R;
import com.hjq.demo.aop.SingleClick;
import com.hjq.demo.app.TitleBarFragment;
import com.hjq.demo.image.loader.ImageLoader;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.widget.view.CountdownView;
import com.hjq.widget.view.SwitchButton;

/**
 *    desc   : 发现
 */
public final class FindFragment extends TitleBarFragment<HomeActivity>
        implements SwitchButton.OnCheckedChangeListener {

    private ImageView circleImage;
    private ImageView cornerImage;

    private SwitchButton switchButton;

    private CountdownView countdownView;

    public static FindFragment newInstance() {
        return new FindFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.find_fragment;
    }

    @Override
    public void initView() {
        circleImage = findViewById(R.id.iv_find_circle);
        cornerImage = findViewById(R.id.iv_find_corner);

        switchButton = findViewById(R.id.sb_find_switch);

        countdownView = findViewById(R.id.cv_find_countdown);
        // Routes the countdown click into this fragment's onClick. The switch reports through
        // onCheckedChanged instead.
        setOnClickListener(countdownView);
        switchButton.setOnCheckedChangeListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 标签页没有可返回的地方
        setLeftTitle("");
    }

    @Override
    public void initData() {
        // Center-crop runs before the shape crop, so the picture first fills the view's bounds and
        // is then cut to a circle. The second load does the same with corners whose radius is
        // R.dimen.dp_10 in pixels, truncated to int.
        ImageLoader.with(this)
                .load(R.drawable.update_app_top_bg)
                .transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop()))
                .into(circleImage);

        ImageLoader.with(this)
                .load(R.drawable.update_app_top_bg)
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners((int) getResources().getDimension(R.dimen.dp_10))))
                .into(cornerImage);
    }

    @Override
    public boolean isImmersionBarEnabled() {
        // Inverts whatever the base class returns, so this tab takes the opposite immersion-bar
        // setting from the default.
        return !super.isImmersionBarEnabled();
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        if (view == countdownView) {
            toast(R.string.common_code_send_hint);
            countdownView.start();
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton button, boolean checked) {
        toast(checked);
    }
}
