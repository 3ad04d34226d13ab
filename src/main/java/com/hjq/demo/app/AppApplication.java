/*
 * Process start-up run once in onCreate. It registers the application with AppManager, then sets
 * up MMKV storage, the HTTP stack and the default pull-to-refresh header and footer.
 */
package com.hjq.demo.app;

import android.app.Application;

import com.hjq.demo.http.model.RequestHandler;
import com.hjq.demo.http.model.RequestServer;
import com.hjq.demo.manager.AppManager;
import com.hjq.http.EasyConfig;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 *    desc   : 应用入口：存储、网络请求、Activity 管理、刷新框架
 */
public final class AppApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Comes first so code that reads the application through AppManager, such as AppConfig and
        // CheckNetAspect, works from here on.
        AppManager.getInstance().init(this);
        MMKV.initialize(this);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // Every request uses this client with a 10 s connect and 30 s read timeout, server
        // settings from RequestServer and result handling from RequestHandler.
        EasyConfig.with(client)
                .setServer(new RequestServer())
                .setHandler(new RequestHandler())
                .into();
        // 全局的刷新头部和加载更多底部
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }
}
