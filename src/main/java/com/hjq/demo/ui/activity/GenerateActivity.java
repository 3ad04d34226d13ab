/*
 * Shows a progress counter that climbs from 0 to 90 over 14 seconds, then polls the server about
 * the order in the "id" extra until it reports completion. When the animation ends, it posts the
 * poller on the shared Handler, and each run reposts itself. On a code-1 reply, the counter shows
 * 100 and polling stops. It then opens PlayDetailsActivity with the returned URL and the incoming
 * "title" extra, and finishes. onDestroy removes any queued poll.
 */
package com.hjq.demo.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.IscompleteApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

public final class GenerateActivity extends AppActivity {

    private TextView progressText;
    private TextView viewText;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so polls
     * run there.
     */
    private Handler handler = new Handler();

    // Polls the server every 2 seconds until the work is complete
    private Runnable statusPoller = new Runnable() {
        @Override
        public void run() {
            checkCompletion();
            // checkCompletion only sends the request, so the next poll comes 2 seconds after
            // sending, whether or not a reply has arrived.
            handler.postDelayed(this, 2000L);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.generate_activity;
    }

    @Override
    public void initData() {
        // 开始进度动画
        startProgressAnimation(0, 90, 14000);
    }

    @Override
    public void initView() {
        progressText = findViewById(R.id.tv_jindu);
        viewText = findViewById(R.id.tv_chakan);
        String fullText = "等待过程可以离开，以托管后台执行，你离开后可以在我的作品里查看进度";
        SpannableString spannableString = new SpannableString(fullText);
        // Characters 0 to 22 and 24 to the end get separate colours; character 23 has no span and
        // keeps the TextView's own colour.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0F1015")), 0, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#009EFF")), 24, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewText.setText(spannableString);
    }

    private void startProgressAnimation(int from, int to, int durationMs) {
        ValueAnimator progressAnimator = ValueAnimator.ofInt(from, to);
        progressAnimator.setDuration(durationMs);
        progressAnimator.addUpdateListener(animation -> updateProgress(animation));
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // Polling starts only once the bar has reached 90, and never if the activity is
                // already finishing or destroyed (recreated, say).
                handler.post(statusPoller);
            }
        });
        progressAnimator.start();
    }

    private void updateProgress(ValueAnimator animation) {
        // ofInt produces Integer animated values, so this cast holds for every frame.
        Integer value = (Integer) animation.getAnimatedValue();
        progressText.setText(String.valueOf(value));
    }

    private void checkCompletion() {
        EasyHttp.post(this)
                .api(new IscompleteApi()
                        .setOrderId(getIntent().getStringExtra("id")))
                .request(new HttpCallback<HttpData<IscompleteApi.Bean>>(this){
            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
            @Override
            public void onSucceed(HttpData<IscompleteApi.Bean> data) {
                if (data.getCode()==1 && !isFinishing()){
                    // Only code 1 counts as done; any other reply leaves the bar at 90 and polling
                    // continues. A second reply after the first one finished the screen is ignored.
                    progressText.setText("100");
                    // This drops only the queued poll; a request already sent can still reply,
                    // which the isFinishing check above covers.
                    handler.removeCallbacks(statusPoller);
                    toast("制作完成");
                    Intent intent = new Intent(GenerateActivity.this, PlayDetailsActivity.class);
                    intent.putExtra("url",data.getData().getFinashUrl());
                    intent.putExtra("title",getIntent().getStringExtra("title"));
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the poller would keep reposting itself and sending requests after the
        // screen is gone.
        handler.removeCallbacks(statusPoller);
    }
}
