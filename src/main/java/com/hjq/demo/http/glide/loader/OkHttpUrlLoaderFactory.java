/*
 * Lets Glide fetch network images through an OkHttpClient passed in, by wrapping Glide's own
 * OkHttp loader factory and forwarding both build and teardown to it.
 */
package com.hjq.demo.http.glide.loader;

import androidx.annotation.NonNull;

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 *    desc   : Glide 用应用自己的 OkHttp 客户端加载网络图片
 */
public final class OkHttpUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {

    private final OkHttpUrlLoader.Factory factory;

    /**
     * The client goes to the wrapped factory at once, so every loader it builds later uses that
     * same client.
     */
    public OkHttpUrlLoaderFactory(OkHttpClient client) {
        factory = new OkHttpUrlLoader.Factory(client);
    }

    @NonNull
    @Override
    public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
        return factory.build(multiFactory);
    }

    @Override
    public void teardown() {
        // Forwarding teardown lets the wrapped factory release whatever it set up.
        factory.teardown();
    }
}
