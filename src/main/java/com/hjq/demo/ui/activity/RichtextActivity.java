/*
 * Shows rich text content under a title; both come from the launching Intent's "content" and
 * "title" extras. The content is rendered into a single TextView through RichText, with its cache
 * directory initialised first.
 */
package com.hjq.demo.ui.activity;

import android.widget.TextView;

import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.zzhoujay.richtext.RichText;

/**
 *  富文本界面
 */
public final class RichtextActivity extends AppActivity {

    private TextView contentView;

    @Override
    public int getLayoutId() {
        return R.layout.richtext_activity;
    }

    @Override
    public void initView() {
        contentView = findViewById(R.id.tv_headline_content);
    }

    @Override
    public void initData() {
        String content = getIntent().getStringExtra("content");
        String title = getIntent().getStringExtra("title");

        getTitleBar()
                .setTitle(title);

        // The cache directory is set up before RichText.from, because the rendering chain below
        // depends on it.
        RichText.initCacheDir(this);
        RichText.from(content)
                .bind(this)
                .showBorder(
                        false)
                .size(Integer.MAX_VALUE,
                        Integer.MIN_VALUE)
                .into(contentView);

    }

}
