/*
 * Single entry point for image loading: each overload returns Glide's generated request manager
 * for a Context or a Fragment, on which callers chain load and into.
 */
package com.hjq.demo.image.loader;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.hjq.demo.http.glide.GlideApp;
import com.hjq.demo.http.glide.GlideRequests;

/**
 *    desc   : 图片加载入口，交给 Glide
 */
public final class ImageLoader {

    private ImageLoader() {}

    public static GlideRequests with(Context context) {
        return GlideApp.with(context);
    }

    public static GlideRequests with(Fragment fragment) {
        return GlideApp.with(fragment);
    }
}
