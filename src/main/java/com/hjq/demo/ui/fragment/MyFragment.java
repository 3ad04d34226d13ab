/*
 * Shows an account screen with the app version and three rows that open rich-text pages. initData
 * starts an init request whose success stores three page ids in fields. Tapping a row looks up its
 * id and calls openRichtext, which fetches that page and opens RichtextActivity with its title and
 * content. The rows read the ids only at tap time, so they depend on the init request having
 * finished first.
 */
package com.hjq.demo.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.demo.R;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.config.AppConfig;
import com.hjq.demo.http.api.InitApi;
import com.hjq.demo.http.api.RichtextApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.ui.activity.CopyActivity;
import com.hjq.demo.ui.activity.RichtextActivity;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

/**
 * 我的界面
 */
public final class MyFragment extends AppFragment<CopyActivity> {

    private ImageView versionIcon;
    private TextView versionText;
    private RelativeLayout userLayout;
    private ImageView userIcon;
    private RelativeLayout privacyLayout;
    private ImageView privacyIcon;
    private RelativeLayout techLayout;
    private ImageView techIcon;

    /**
     * These ids stay at the int default 0 until requestInit succeeds, so a tap before then
     * requests id 0.
     */
    private int privacyId;
    private int userAgreementId;
    private int techSupportId;

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    public void initData() {
        // The request is asynchronous: the version text below is set at once, before the ids
        // arrive.
        requestInit();
        versionText.setText(AppConfig.getVersionName());
    }


    @Override
    public void initView() {
        versionIcon=findViewById(R.id.iv_banben);
        versionText=findViewById(R.id.tv_banben);
        userLayout=findViewById(R.id.rl_yonghu);
        userIcon=findViewById(R.id.iv_yonghu);
        privacyLayout=findViewById(R.id.rl_yinsi);
        privacyIcon=findViewById(R.id.iv_yinsi);
        techLayout=findViewById(R.id.rl_jishu);
        techIcon=findViewById(R.id.iv_jishu);

        // Only the three row layouts get click handling; the icon views are looked up but not
        // registered.
        setOnClickListener(techLayout,privacyLayout,userLayout);
    }

    @Override
    public void onClick(View view) {
        // Views are matched by reference against the stored fields, so each row maps to exactly
        // one id.
        if(view==techLayout){
            openRichtext(techSupportId);
        }else if(view==privacyLayout){
            openRichtext(privacyId);
        }else if(view==userLayout){
            openRichtext(userAgreementId);
        }
    }

    @Override
    public int getLayoutId() {
        //这里要获取一个布局
        return R.layout.my_fragment;
    }

    /**
     * Fetches one rich-text page by id; nothing starts unless the request succeeds, because the
     * Intent is built only in onSucceed.
     */
    private void openRichtext(int id) {
        EasyHttp.get(this).api(new RichtextApi().setId(id))
                .request(new HttpCallback<HttpData<RichtextApi.Bean>>(this) {
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onSucceed(HttpData<RichtextApi.Bean> data) {
                        String content = data.getData().getContent();
                        String title = data.getData().getTitle();

                        Intent intent = new Intent(getActivity(), RichtextActivity.class);
                        // The title is chosen by comparing values, so any id equal to
                        // techSupportId gets the fixed title instead of the server title. For
                        // example, if both ids are still 0, a privacy tap matches too.
                        intent.putExtra("title", id==techSupportId?"技术支持":title);
                        intent.putExtra("content", content);
                        startActivity(intent);
                    }
                });
    }

    private void requestInit(){
        EasyHttp.post(this).api(new InitApi())
                .request(new HttpCallback<HttpData<InitApi.Bean>>(this) {
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onSucceed(HttpData<InitApi.Bean> data) {
                        // A failed init request leaves all three ids unchanged, since only
                        // onSucceed assigns them.
                        privacyId=data.getData().getSystem().getPrivacyId();
                        userAgreementId=data.getData().getSystem().getUserAgreementId();
                        techSupportId=data.getData().getSystem().getTechSupportId();
                    }
                });
    }
}
